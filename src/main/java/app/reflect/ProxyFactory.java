/*
 * Builds dynamic proxies for one interface and, through DelegatingHandler, forwards each call to a
 * target object that may come from another class loader. The handler looks up the same-named
 * method in the target's own copy of the declaring class, so the two only have to agree on names
 * and parameter types.
 */
package app.reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import logging.ErrorReporter;

public class ProxyFactory {
    public static Object newProxy(final Class<?> cls, final InvocationHandler invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        // cls must be an interface, as Proxy requires; the cast gives the proxy back already
        // checked against that type.
        return cls.cast(Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class[]{cls}, invocationHandler));
    }

    public static class DelegatingHandler implements InvocationHandler {
        public final Object target;

        public DelegatingHandler(final Object target) {
            this.target = target;
        }

        @Override
        public final Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
            final Object target = this.target;
            final ClassLoader classLoader = target.getClass().getClassLoader();
            try {
                // forName with initialize set to true may run static initialisers in the target's
                // loader, and getDeclaredMethod sees only methods declared on that exact class,
                // not inherited ones.
                return Class.forName(method.getDeclaringClass().getName(), true, classLoader).getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(target, args);
            } catch (final InvocationTargetException targetException) {
                // Rethrows the callee's own exception, so callers see it as if they had called the
                // target directly.
                throw targetException.getTargetException();
            } catch (final ReflectiveOperationException e) {
                // Failed lookup or access is logged, and the proxied call returns null.
                ErrorReporter.log("Reflection failed for method ", method, e);
                return null;
            }
        }
    }
}
