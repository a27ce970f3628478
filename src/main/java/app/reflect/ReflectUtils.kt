/*
 * Wraps Java reflection lookups and method calls so that they return null instead of throwing.
 * Each helper first asks CrashShieldHandler whether ReflectUtils is ignored and returns null at
 * once if it is. Otherwise it runs the reflection call, turns the expected "not found" exception
 * into null without reporting it, and reports any other throwable to CrashShieldHandler before
 * returning null. A null result therefore does not tell the caller which of these cases happened.
 */
package app.reflect

import android.content.Context
import app.crashshield.CrashShieldHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectUtils {
    @JvmStatic
    fun classForName(className: String): Class<*>? {
        // If CrashShieldHandler reports this class as crashing, every helper returns null without trying
        // reflection, so callers must always handle null.
        if (CrashShieldHandler.isIgnored(ReflectUtils::class.java)) {
            return null
        }
        try {
            var clazz: Class<*>?
            try {
                // A missing class gives null. Any other throwable, such as a failing static
                // initializer, goes to CrashShieldHandler and also gives null.
                clazz = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                clazz = null
            }
            return clazz
        } catch (e: Throwable) {
            CrashShieldHandler.report(e, ReflectUtils::class.java)
            return null
        }
    }

    /**
     * Unlike Class.forName, ClassLoader.loadClass uses the given context's loader and does not run
     * the class's static initializer.
     */
    @JvmStatic
    fun loadClassByName(context: Context, className: String): Class<*>? {
        if (CrashShieldHandler.isIgnored(ReflectUtils::class.java)) {
            return null
        }
        try {
            var clazz: Class<*>?

            try {
                clazz = context.classLoader.loadClass(className)
            } catch (e: ClassNotFoundException) {
                clazz = null
            }
            return clazz
        } catch (e: Throwable) {
            CrashShieldHandler.report(e, ReflectUtils::class.java)
            return null
        }
    }

    /**
     * getDeclaredMethod finds a method of any visibility declared by clazz itself, but not one it
     * inherits.
     */
    @JvmStatic
    fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        if (CrashShieldHandler.isIgnored(ReflectUtils::class.java)) {
            return null
        }
        try {
            var method: Method?

            try {
                method = clazz.getDeclaredMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                method = null
            }
            return method
        } catch (e: Throwable) {
            CrashShieldHandler.report(e, ReflectUtils::class.java)
            return null
        }
    }

    /**
     * getMethod finds only public methods, including ones inherited from superclasses and
     * interfaces.
     */
    @JvmStatic
    fun findMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? {
        if (CrashShieldHandler.isIgnored(ReflectUtils::class.java)) {
            return null
        }
        try {
            var method: Method?

            try {
                method = clazz.getMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                method = null
            }
            return method
        } catch (e: Throwable) {
            CrashShieldHandler.report(e, ReflectUtils::class.java)
            return null
        }
    }

    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, obj: Any?, vararg args: Any?): Any? {
        if (CrashShieldHandler.isIgnored(ReflectUtils::class.java)) {
            return null
        }
        try {
            // A null obj is passed through unchanged, which suits static methods. A non-null obj
            // that is not an instance of clazz makes cast throw ClassCastException, which is
            // reported and gives null.
            val cast = obj?.let { clazz.cast(it) }

            try {
                // Access errors and exceptions thrown by the target are dropped without reaching
                // CrashShieldHandler, and the call returns null.
                return method.invoke(cast, *args)
            } catch (e: IllegalAccessException) {

            } catch (e: InvocationTargetException) {

            }

            // This line is reached only after a caught access or target exception; a void method
            // also returns null from invoke.
            return null
        } catch (e: Throwable) {
            CrashShieldHandler.report(e, ReflectUtils::class.java)
            return null
        }
    }
}
