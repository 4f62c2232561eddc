package unnamed;

import java.util.Collections;
import java.util.Map;

public final class w00 {
    public static volatile w00 a;
    public static final w00 b;

    static {
        // поля инициализируем значениями по умолчанию, вычисленными методом clinit()
        w00 registry = new w00();
        Map<Object, Object> emptyMap = Collections.EMPTY_MAP;
        b = registry;
    }

    /**
     * Double-checked lazy load: a is volatile and checked again under the lock, so the lookup runs
     * at most once.
     */
    public static w00 a() {
        xw0 cache = xw0.c;
        w00 current = a;
        if (current == null) {
            w00 loaded;
            synchronized (w00.class) {
                loaded = a;
                if (loaded == null) {
                    // Any reflective failure, or a missing class, falls back to the default
                    // registry b, so the result is never null.
                    Class<?> registryClass = v00.a;
                    loaded = null;
                    if (registryClass != null) {
                        try {
                            loaded = (w00) registryClass.getDeclaredMethod("getEmptyRegistry", (Class<?>[]) null).invoke(null, (Object[]) null);
                        } catch (Exception e) {}
                    }
                    if (loaded == null) {
                        loaded = b;
                    }
                    a = loaded;
                }
            }
            return loaded;
        }
        return current;
    }
}
