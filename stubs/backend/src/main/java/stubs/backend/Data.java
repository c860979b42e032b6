package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for the configuration tables of the remote business services (regions, app and source
 * configuration, bank types, activities, tax and claim settings): read once from backend-data.json.
 */
final class Data {

	private static final Gson GSON = new Gson();
	private static final JsonObject TABLES = load();

	private Data() {
	}

	private static JsonObject load() {
		try (Reader in = new InputStreamReader(Data.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(in).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The rows of the table, as beans of that type, matching every condition given as column, value
	 * pairs: an empty value matches any row, and a row without that column matches any value.
	 */
	static <T> List<T> rows(String table, Class<T> type, String... conditions) {
		return rows(table, type, row -> {
			boolean match = true;
			for (int i = 0; i < conditions.length && match; i += 2) {
				String v = text(row, conditions[i]);
				match = Beans.empty(conditions[i + 1]) || v.isEmpty() || v.equals(conditions[i + 1]);
			}
			return match;
		});
	}

	/** The rows of the table that pass the test, as beans of that type. */
	static <T> List<T> rows(String table, Class<T> type, Predicate<JsonObject> where) {
		List<T> out = new ArrayList<>();
		for (JsonElement e : TABLES.getAsJsonArray(table)) {
			if (where.test(e.getAsJsonObject())) {
				out.add(GSON.fromJson(e, type));
			}
		}
		return out;
	}

	/** The first matching row, or null. */
	static <T> T row(String table, Class<T> type, String... conditions) {
		List<T> found = rows(table, type, conditions);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The value of a column of the first row whose column {@code key} holds {@code value}; null if none. */
	static String lookup(String table, String column, String key, String value) {
		for (JsonElement e : TABLES.getAsJsonArray(table)) {
			if (!Beans.empty(value) && value.equals(text(e.getAsJsonObject(), key))) {
				return text(e.getAsJsonObject(), column);
			}
		}
		return null;
	}

	private static String text(JsonObject row, String column) {
		JsonElement v = row.get(column);
		return v == null || v.isJsonNull() ? "" : v.getAsString();
	}
}
