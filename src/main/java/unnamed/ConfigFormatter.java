package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Text helpers for the server configuration.
 */
public class ConfigFormatter {

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/** The config's fields as "name=value" pairs, for the log. */
	public static String format(ServerConfig config) {
		StringBuilder text = new StringBuilder("ServerConfig[");
		for (Field field : ServerConfig.class.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			try {
				field.setAccessible(true);
				text.append(field.getName()).append('=').append(field.get(config)).append(' ');
			} catch (IllegalAccessException e) {
				// 字段不可读时跳过
			}
		}
		return text.append(']').toString();
	}
}
