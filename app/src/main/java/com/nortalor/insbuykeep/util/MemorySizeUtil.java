/*
 * Reads /proc/meminfo and turns one kB figure into a short decimal string: total memory in GB or
 * free memory in MB. Each method scans for its first matching line, keeps only the digits and
 * scales them. Either method returns "Unavailable" when no matching line is found or the file read
 * throws IOException. Both methods are static and share no state.
 */
package com.nortalor.insbuykeep.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemorySizeUtil {

	private static final String FILENAME_PROC_MEMINFO = "/proc/meminfo";

	// 获得系统总内存
	public static String getTotalMemorySize() {
		String result = "";
		String path = FILENAME_PROC_MEMINFO;
		String content = "";
		long totalRam = 0;
		try {
			FileReader fileReader = new FileReader(path);
			BufferedReader br = new BufferedReader(fileReader, 2048);
			String line;
			while ((line = br.readLine()) != null) {
				// The first line containing the key wins, and the substring starting at the key
				// keeps any digits before it out of the number.
				if (line.contains("MemTotal:")) {
					content = line.substring(line.indexOf("MemTotal:"));
					break;
				}
			}
			br.close();
			Pattern pattern = Pattern.compile("^[0-9]+$");
			// Every non-digit is stripped, so the pattern fails only when no matching line was
			// found.
			content = content.replaceAll("\\D+", "");
			Matcher matcher = pattern.matcher(content);
			if (matcher.find()) {
				// Values above Integer.MAX_VALUE kB throw NumberFormatException, which isn't
				// caught.
				totalRam = Integer.parseInt(content.replaceAll("\\D+", ""));
				// 保留一位小数
				double size = Double.parseDouble("" + totalRam) / 1024 / 1024;
				// Dividing kB by 1024 twice gives GB, so 3915640 kB becomes 3.734 and formats as
				// "3.7 "; the trailing space from the pattern is trimmed when the string is parsed
				// back.
				DecimalFormat df = new DecimalFormat("0.0 ", new DecimalFormatSymbols(Locale.US));
				String numberThere = df.format(size);
				// Parsing back gives Double.toString form, so 4.0 is returned as "4.0".
				result = String.valueOf(Double.parseDouble(numberThere));
				return result;
			}
			return "Unavailable";

		} catch (IOException e) {
			e.printStackTrace();
		}
		return "Unavailable";
	}

	// 获得系统剩余内存
	public static String getFreeMemorySize() {
		String result = "";
		String path = FILENAME_PROC_MEMINFO;
		String content = "";
		long freeRam = 0;
		try {
			FileReader fileReader = new FileReader(path);
			BufferedReader br = new BufferedReader(fileReader, 2048);
			String line;
			while ((line = br.readLine()) != null) {
				if (line.contains("MemFree:")) {
					content = line.substring(line.indexOf("MemFree:"));
					break;
				}
			}
			br.close();
			Pattern pattern = Pattern.compile("^[0-9]+$");
			content = content.replaceAll("\\D+", "");
			Matcher matcher = pattern.matcher(content);
			if (matcher.find()) {
				freeRam = Integer.parseInt(content.replaceAll("\\D+", ""));
				// 保留一位小数
				double size = Double.parseDouble("" + freeRam) / 1024;
				DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
				String numberThere = df.format(size);
				result = String.valueOf(Double.parseDouble(numberThere));
				return result;
			}
			return "Unavailable";

		} catch (IOException e) {
			e.printStackTrace();
		}
		return "Unavailable";
	}

}
