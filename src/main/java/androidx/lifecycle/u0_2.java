/*
 * d makes a model from its class alone; m also takes CreationParams.
 */
package androidx.lifecycle;

import viewmodel.CreationParams;

/**
 * Makes view models.
 */
public interface u0_2 {
    s0_2 d(Class<?> modelClass);

    s0_2 m(Class<?> modelClass, CreationParams params);
}
