package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** The callback object handed to the provider: whatever it reports first is delivered to the value. */
public final class ResultCallbackAdapter implements InvocationHandler {
    public final ProviderValue value;

    public ResultCallbackAdapter(ProviderValue value) {
        this.value = value;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        value.deliver(args == null || args.length == 0 ? null : args[0]);
        return null;
    }
}
