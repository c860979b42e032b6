package stubs.backend;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in helpers shared by the in-memory replacements of the remote business services: property
 * access on the api's data classes by name, paging, matching and dates.
 */
final class Beans {

	private Beans() {
	}

	/** Sets a property through its setter; a bean without that property is left as it is. */
	static <T> T set(T bean, String name, Object value) {
		String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (Method m : bean.getClass().getMethods()) {
			if (m.getName().equals(setter) && m.getParameterCount() == 1) {
				Object v = convert(value, m.getParameterTypes()[0]);
				if (v != null || !m.getParameterTypes()[0].isPrimitive()) {
					try {
						m.invoke(bean, v);
						return bean;
					} catch (ReflectiveOperationException | IllegalArgumentException e) {
						// try another overload
					}
				}
			}
		}
		return bean;
	}

	/** A number property read through its getter; 0 when it is unset or missing. */
	static double num(Object bean, String name) {
		try {
			Object v = bean.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1)).invoke(bean);
			return v instanceof Number ? ((Number) v).doubleValue() : 0;
		} catch (ReflectiveOperationException e) {
			return 0;
		}
	}

	/** Copies every non-null readable property of {@code src} to the same-named property of {@code dst}. */
	static <T> T copy(Object src, T dst) {
		return copy(src, dst, null);
	}

	/** As {@link #copy(Object, Object)}, leaving out the values equal to those of {@code defaults}. */
	static <T> T copy(Object src, T dst, Object defaults) {
		for (Method m : src.getClass().getMethods()) {
			String n = m.getName();
			if (n.startsWith("get") && n.length() > 3 && m.getParameterCount() == 0 && m.getDeclaringClass() != Object.class) {
				try {
					Object v = m.invoke(src);
					if (v != null && (defaults == null || !v.equals(m.invoke(defaults)))) {
						set(dst, Character.toLowerCase(n.charAt(3)) + n.substring(4), v);
					}
				} catch (ReflectiveOperationException e) {
					// unreadable: skip
				}
			}
		}
		return dst;
	}

	private static Object convert(Object v, Class<?> type) {
		if (v == null || type.isInstance(v)) {
			return v;
		}
		if (v instanceof Number) {
			Number n = (Number) v;
			if (type == Integer.class || type == int.class) {
				return n.intValue();
			}
			if (type == Long.class || type == long.class) {
				return n.longValue();
			}
			if (type == Double.class || type == double.class) {
				return n.doubleValue();
			}
		}
		if (type == String.class) {
			return v.toString();
		}
		return v;
	}

	/**
	 * Page {@code page} (from 1) of {@code size} items; without a size the whole list is the first
	 * page (and the only one), without a page the whole list.
	 */
	static <T> List<T> page(List<T> all, Integer page, Integer size) {
		if (page == null || size == null || size <= 0) {
			return page != null && page > 1 ? new ArrayList<>() : new ArrayList<>(all);
		}
		int from = Math.max(page - 1, 0) * size;
		return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
	}

	static <T> List<T> filter(Iterable<T> all, Predicate<T> p) {
		List<T> out = new ArrayList<>();
		for (T t : all) {
			if (p.test(t)) {
				out.add(t);
			}
		}
		return out;
	}

	static <T> T first(Iterable<T> all, Predicate<T> p) {
		for (T t : all) {
			if (p.test(t)) {
				return t;
			}
		}
		return null;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String day(Date d) {
		return d == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(d);
	}

	/** True when the text starts with a date no more than {@code days} days back. */
	static boolean within(String date, int days) {
		if (date == null || date.length() < 10) {
			return false;
		}
		return date.substring(0, 10).compareTo(LocalDate.now().minusDays(days).toString()) >= 0;
	}

	static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	/** True when the condition is empty or equals the value. */
	static boolean eqOrAny(String cond, Object value) {
		return empty(cond) || Objects.equals(cond, value == null ? null : value.toString());
	}

	/** True when the condition is empty or the value contains it. */
	static boolean has(String cond, String value) {
		return empty(cond) || value != null && value.contains(cond);
	}
}
