/*
 * Copies beans by matching property names through Spring BeanWrappers, for a single object or a
 * whole list. clone walks the target's writable properties, reads the same-named property from the
 * source and sets it when the type fits. cloneList applies clone to each element in order.
 */
package valralor.common.utils;

import java.beans.PropertyDescriptor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.util.ClassUtils;

/**
 * 同名属性复制；Date 复制到 String 属性时格式化为 yyyy-MM-dd HH:mm:ss
 */
public class BeanCopyUtils {
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static Object clone(Object src, Class<?> target) {
        if (src == null) {
            return null;
        }
        // The target class needs a no-argument constructor, or instantiation throws.
        Object dest = BeanUtils.instantiateClass(target);
        BeanWrapper from = PropertyAccessorFactory.forBeanPropertyAccess(src);
        BeanWrapper to = PropertyAccessorFactory.forBeanPropertyAccess(dest);
        for (PropertyDescriptor pd : to.getPropertyDescriptors()) {
            String name = pd.getName();
            // Properties with no setter on the target or no getter on the source are skipped, so
            // extra fields on either side are ignored.
            if (pd.getWriteMethod() == null || !from.isReadableProperty(name)) {
                continue;
            }
            Object value = from.getPropertyValue(name);
            // Null source values are never written, so the target keeps its default for them.
            if (value == null) {
                continue;
            }
            if (ClassUtils.isAssignableValue(pd.getPropertyType(), value)) {
                to.setPropertyValue(name, value);
            } else if (value instanceof Date && pd.getPropertyType() == String.class) {
                // A new formatter is made for each value, since SimpleDateFormat must not be
                // shared between threads.
                to.setPropertyValue(name, new SimpleDateFormat(DATE_PATTERN).format((Date) value));
            }
        }
        return dest;
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> cloneList(List<?> src, Class<T> target) {
        if (src == null) {
            return null;
        }
        List<T> list = new ArrayList<T>(src.size());
        for (Object o : src) {
            // Each element gives exactly one entry and a null element stays null, so the result
            // keeps the source's size and order.
            list.add((T) clone(o, target));
        }
        return list;
    }
}
