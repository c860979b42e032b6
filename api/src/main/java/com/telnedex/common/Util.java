/*
 * Independent helpers for blank checks, MD5 hex digests, Base64, an RC4-style keyed XOR transform,
 * reading classpath properties, building dated storage paths and yuan/fen arithmetic in
 * BigDecimal. Util has no fields, so its instance methods keep no state between calls.
 */
package com.telnedex.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import net.iharder.Base64;

/**
 * 杂七杂八的小工具
 *
 */
public class Util {

	/**
	 * Whitespace-only strings count as empty because of trim(); the result is a boxed Boolean,
	 * never null.
	 */
	public static Boolean isEmpty(String str) {

		if (str == null || str.trim().isEmpty()) {
			return true;
		}

		return false;
	}

	// MD5 摘要（小写十六进制）
	public static String md5Encode(String pwd) {

		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(pwd.getBytes("utf-8"));
			return makeString(md.digest());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return pwd;
	}

	/**
	 * %02x prints a byte's unsigned value padded to two digits, so -1 becomes ff and 10 becomes
	 * 0a; a 16-byte digest yields 32 characters.
	 */
	private static String makeString(byte b[]) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++)
			sb.append(String.format("%02x", b[i]));
		return sb.toString();
	}

	public static String encodeBase64(String str) {

		return Base64.encodeBytes(str.getBytes());

	}

	public static String decodeBase64(String str) {

		try {
			// Input is read as UTF-8, but the decoded bytes become text in the platform default
			// charset.
			byte b[] = Base64.decode(str.getBytes("utf-8"));
			str = new String(b);
		} catch (IOException e) {
			throw new IllegalArgumentException("invalid Base64 input", e);
		}
		return str;
	}

	public Properties getProperties(String resource) {

		Properties p = new Properties();
		InputStream is = this.getClass().getClassLoader()
				.getResourceAsStream(resource);
		if (is == null)
			return p;

		try {
			p.load(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return p;

	}

	public String getPropertie(String key) {

		Properties p = new Properties();
		InputStream is = this.getClass().getClassLoader()
				.getResourceAsStream("jdbc.properties");

		try {
			p.load(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}

		// Loads jdbc.properties afresh on every call; an absent key or a load failure both yield
		// an empty string.
		return p.getProperty(key, "");
	}

	// RC4 变体：密钥调度只处理前 255 个位置；加密与解密为同一操作
	public String rc4(String cipherText) {

		int[] iS = new int[256];
		byte[] iK = new byte[256];

		for (int i = 0; i < 256; i++)
			iS[i] = i;

		for (int i = 0; i < 256; i++)

			iK[i] = (byte) "RC4_KEY_PLACEHOLDER".charAt(i % "RC4_KEY_PLACEHOLDER"
					.length());

		int j = 0;

		for (int i = 0; i < 255; i++) {

			j = (j + iS[i] + iK[i]) % 256;

			int temp = iS[i];
			iS[i] = iS[j];
			iS[j] = temp;

		}

		int i = 0;
		j = 0;
		char[] iInputChar = cipherText.toCharArray();
		char[] iOutputChar = new char[iInputChar.length];
		// Each char is XORed with a keystream value from 0 to 255, so only its low eight bits
		// change; for example, 0x20 turns 'a' (0x61) into 'A' (0x41).
		for (short x = 0; x < iInputChar.length; x++) {
			i = (i + 1) % 256;
			j = (j + iS[i]) % 256;
			int temp = iS[i];
			iS[i] = iS[j];
			iS[j] = temp;
			int t = (iS[i] + (iS[j] % 256)) % 256;
			int iY = iS[t];
			char iCY = (char) iY;
			iOutputChar[x] = (char) (iInputChar[x] ^ iCY);
		}

		return new String(iOutputChar);
	}

	public static String getMD5PW(String pw) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.reset();
			md5.update(pw.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		byte[] result = md5.digest();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < result.length; i++) {
			if (Integer.toHexString(0xFF & result[i]).length() == 1) {
				sb.append("0").append(Integer.toHexString(0xFF & result[i]));
			} else {
				sb.append(Integer.toHexString(0xFF & result[i]));
			}
		}
		return sb.toString();
	}

	public static String getPropertie2(String key) {

		Properties p = new Properties();
		// Creates a throwaway Util only to reach a class loader, since this static twin of
		// getPropertie has no instance.
		InputStream is = (new Util()).getClass().getClassLoader()
				.getResourceAsStream("jdbc.properties");

		try {
			p.load(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}

		return p.getProperty(key, "");
	}

	public String genStorageFile() {

		String storagePath = getPropertie("storage_dir");
		SimpleDateFormat formator = new SimpleDateFormat("/yyyy/MM/dd/");
		// With storage_dir unset the base is empty, so the path starts at /yyyy/MM/dd/ from the
		// root; the folder is created if absent.
		String dir = storagePath + formator.format(new Date());
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		return dir;
	}

	public String genStorageFile(String type) {

		SimpleDateFormat formator = new SimpleDateFormat("/yyyy/MM/dd/");
		String dir = "/home/jboss/storage" + formator.format(new Date());
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}

		// The name is the current millisecond count, plus a dot and the type when it is non-null;
		// only the directory is created.
		String filePath = dir + System.currentTimeMillis();
		if (type != null) {
			filePath = filePath + "." + type;
		}

		return filePath;
	}

	// 元转分：按十进制计算，四舍五入到分；null 返回 null
	public static Integer currencyYuanToFen(Double yuan) {

		if (yuan == null) {
			return null;
		}

		// BigDecimal.valueOf uses the double's shortest decimal text, so 12.345 becomes 1234.5 and
		// rounds to 1235; intValue keeps only the low 32 bits beyond the int range.
		return BigDecimal.valueOf(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValue();
	}

	// 分转元；null 返回 null
	public static Double currencyFenToYuan(Integer fen) {

		if (fen == null) {
			return null;
		}

		return BigDecimal.valueOf(fen).movePointLeft(2).doubleValue();
	}

	// 两个金额（元）按十进制相加，null 按 0 计
	public static Double currencyAdd(Double a, Double b) {

		BigDecimal sum = BigDecimal.ZERO;
		if (a != null) {
			sum = sum.add(BigDecimal.valueOf(a));
		}
		if (b != null) {
			sum = sum.add(BigDecimal.valueOf(b));
		}

		// Decimal addition gives 0.3 for 0.1 plus 0.2, where double addition gives
		// 0.30000000000000004; two nulls give 0.0.
		return sum.doubleValue();
	}

}
