/*
 * Decides and caches per observer class how lifecycle callbacks reach it, in static HashMaps
 * shared by all callers. Map a holds the type code b returns, and map b holds what is recorded for
 * type-2 classes. b first looks for a class whose name ends in "_LifecycleAdapter", then scans for
 * @OnLifecycleEvent methods via ClassesInfoCache, then combines the results of the superclass and
 * LifecycleObserver interfaces, recursing into b for each. a calls a given constructor with the
 * observer, and wraps reflective failures in RuntimeException.
 */
package androidx.lifecycle;

import kotlin.text.StringsKt;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class a0_2
{
  public static final HashMap a = new HashMap();
  public static final HashMap b = new HashMap();
  
  public static void a(Constructor paramConstructor, LifecycleObserver paramLifecycleObserver)
  {
    try
    {
      // the created instance can never be used as an adapter here
      paramConstructor.newInstance(paramLifecycleObserver).getClass();
      throw new ClassCastException();
    }
    catch (IllegalAccessException paramException)
    {
      throw new RuntimeException(paramException);
    }
    catch (InstantiationException paramException)
    {
      throw new RuntimeException(paramException);
    }
    catch (InvocationTargetException paramException)
    {
      throw new RuntimeException(paramException);
    }
  }
  
  // 1 = reflective callbacks, 2 = generated adapter constructors, 0 = adapter without matching constructor
  public static int b(Class paramClass)
  {
    HashMap callbackTypes = a0_2.a;
    Integer localInteger = (Integer)callbackTypes.get(paramClass);
    // A cache hit returns at once, so each class that reaches the final put is computed only once;
    // the recursive calls fill the cache for supertypes too.
    if (localInteger != null) {
      return localInteger.intValue();
    }
    String canonicalName = paramClass.getCanonicalName();
    // Anonymous and local classes have a null canonical name, so they skip every lookup and are
    // cached as type 1.
    int type = 1;
    if (canonicalName != null)
    {
      List adapters = null;
      AccessibleObject constructor;
      try
      {
        Package classPackage = paramClass.getPackage();
        String adapterName = paramClass.getCanonicalName();
        String packageName;
        if (classPackage != null) {
          packageName = classPackage.getName();
        } else {
          packageName = "";
        }
        if (packageName.length() != 0) {
          // Drops the package and its dot: for package com.ex and class com.ex.Outer.Inner, length
          // 6 plus 1 gives substring(7), which is "Outer.Inner".
          adapterName = adapterName.substring(packageName.length() + 1);
        }
        String simpleName = StringsKt.q0(adapterName, ".", "_").concat("_LifecycleAdapter");
        // The adapter must declare a constructor taking exactly the observer class; setAccessible
        // then allows non-public ones.
        constructor = Class.forName(packageName.length() != 0 ? packageName + "." + simpleName : simpleName).getDeclaredConstructor(paramClass);
        if (!constructor.isAccessible()) {
          constructor.setAccessible(true);
        }
      }
      catch (ClassNotFoundException localClassNotFoundException)
      {
        // No adapter class, so the annotation scan below decides.
        constructor = null;
      }
      catch (NoSuchMethodException localNoSuchMethodException)
      {
        o2.l_2.s(localNoSuchMethodException);
        // The adapter class exists but lacks that constructor; 0 is returned without being put in
        // map a, so each later call repeats the lookup.
        return 0;
      }
      HashMap adapterConstructors = a0_2.b;
      if (constructor != null)
      {
        adapterConstructors.put(paramClass, com.bumptech.glide.e_2.M(constructor));
        type = 2;
      }
      else
      {
        ClassesInfoCache infoCache = ClassesInfoCache.sInstance;
        HashMap hasLifecycleMethods = infoCache.mHasLifecycleMethods;
        Boolean cached = (Boolean)hasLifecycleMethods.get(paramClass);
        boolean hasMethods;
        if (cached == null)
        {
          Method[] declaredMethods;
          try
          {
            // Loading the methods can fail with NoClassDefFoundError, which is rethrown as
            // IllegalArgumentException with guidance.
            declaredMethods = paramClass.getDeclaredMethods();
          }
          catch (NoClassDefFoundError localNoClassDefFoundError)
          {
            throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", localNoClassDefFoundError);
          }
          hasMethods = false;
          for (Method method : declaredMethods) {
            if (method.getAnnotation(OnLifecycleEvent.class) != null)
            {
              infoCache.createInfo(paramClass, declaredMethods);
              hasMethods = true;
              break;
            }
          }
          if (!hasMethods) {
            // Only the negative result is stored here; when an annotated method is found,
            // hasMethods is true and the class stays type 1.
            hasLifecycleMethods.put(paramClass, Boolean.FALSE);
          }
        }
        else
        {
          hasMethods = cached.booleanValue();
        }
        if (!hasMethods)
        {
          Class superclass = paramClass.getSuperclass();
          if ((superclass != null) && (LifecycleObserver.class.isAssignableFrom(superclass)))
          {
            // A type-1 superclass makes this class type 1 too (type is still 1 here), cached
            // before the interfaces are checked.
            if (b(superclass) == 1)
            {
              callbackTypes.put(paramClass, type);
              return type;
            }
            // Otherwise the list starts as a copy of the superclass's entry in map b.
            adapters = new ArrayList((Collection)adapterConstructors.get(superclass));
          }
          // Each LifecycleObserver interface is handled like the superclass: any type-1 interface
          // ends the search with 1, else its entry is appended.
          for (Class observerInterface : paramClass.getInterfaces()) {
            if ((observerInterface != null) && (LifecycleObserver.class.isAssignableFrom(observerInterface)))
            {
              if (b(observerInterface) == 1)
              {
                callbackTypes.put(paramClass, type);
                return type;
              }
              if (adapters == null) {
                adapters = new ArrayList();
              }
              adapters.addAll((Collection)adapterConstructors.get(observerInterface));
            }
          }
          // With no observer supertype, adapters stays null and the class keeps type 1.
          if (adapters != null)
          {
            adapterConstructors.put(paramClass, adapters);
            type = 2;
          }
        }
      }
    }
    callbackTypes.put(paramClass, type);
    return type;
  }
}
