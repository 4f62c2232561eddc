package unnamed;

import java.util.Objects;

/**
 * A config option's key: its id, the class of its value and an optional token. Two keys are the
 * same option when all three match.
 */
public final class OptionKey implements ConfigKey {
    public final String id;
    public final Class valueClass;
    public final Object token;

    public OptionKey(String id, Class valueClass, Object token) {
        this.id = id;
        this.valueClass = valueClass;
        this.token = token;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof OptionKey)) {
            return false;
        }
        OptionKey other = (OptionKey) o;
        return id.equals(other.id) && valueClass.equals(other.valueClass) && Objects.equals(token, other.token);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, valueClass, token);
    }
}
