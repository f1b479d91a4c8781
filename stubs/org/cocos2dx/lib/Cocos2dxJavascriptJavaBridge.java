/*
 * Stand-in for the Cocos2d-x script bridge. No script engine runs here, so evalString keeps each
 * string in order and prints it on one line. callStaticMethod is the other direction, the game's
 * jsb.reflection.callStaticMethod: a static Java method by class name ("a/b/C"), method name,
 * JNI signature and arguments.
 */
package org.cocos2dx.lib;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> evaluated = new ArrayList<>();

    public static synchronized int evalString(String value) {
        evaluated.add(value);
        System.out.println("evalString: " + value);
        return 1;
    }

    public static Object callStaticMethod(String className, String methodName, String signature, String... args)
            throws Exception {
        List<Class<?>> types = new ArrayList<>();
        String params = signature.substring(1, signature.indexOf(')'));
        for (int i = 0; i < params.length(); i++) {
            char c = params.charAt(i);
            if (c == 'L') {
                int end = params.indexOf(';', i);
                types.add(Class.forName(params.substring(i + 1, end).replace('/', '.')));
                i = end;
            } else {
                types.add(c == 'I' ? int.class : c == 'Z' ? boolean.class : c == 'F' ? float.class
                        : c == 'J' ? long.class : double.class);
            }
        }
        if (types.size() != args.length) {
            throw new IllegalArgumentException(methodName + signature + " takes " + types.size() + " arguments");
        }
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = types.get(i);
            values[i] = t == int.class ? Integer.valueOf(args[i]) : t == boolean.class ? Boolean.valueOf(args[i])
                    : t == float.class ? Float.valueOf(args[i]) : t == long.class ? Long.valueOf(args[i])
                    : t == double.class ? (Object) Double.valueOf(args[i]) : args[i];
        }
        Method method = Class.forName(className.replace('/', '.')).getMethod(methodName, types.toArray(new Class<?>[0]));
        return method.invoke(null, values);
    }
}
