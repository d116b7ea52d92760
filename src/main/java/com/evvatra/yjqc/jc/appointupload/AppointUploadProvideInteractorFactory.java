/*
 * Supplies OrderPresenter instances on demand. Each get() or provideInteractor() call pulls a base
 * presenter from presenterProvider, hands it to the module, and rejects a null result.
 */
package com.evvatra.yjqc.jc.appointupload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.b.order.OrderBasePresenter;
import com.evvatra.yjqc.jc.b.order.OrderPresenter;
import javax.inject.Provider;

public final class AppointUploadProvideInteractorFactory implements Factory {
      private final AppointUploadOrderModule module;
      private final Provider<OrderBasePresenter> presenterProvider;

    @Override
    public Object get() {
        // The raw Factory entry point delegates here, so typed and untyped callers take the same
        // path and get a new OrderPresenter per call.
        return provideInteractor();
    }
      
      public AppointUploadProvideInteractorFactory(AppointUploadOrderModule module, Provider<OrderBasePresenter> presenterProvider) {
        // The asserts run only when JVM assertions are enabled; otherwise a null argument is
        // stored and fails later, at the first get().
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
      }
      
    public OrderPresenter provideInteractor() {  
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // returns null.
        return Preconditions.checkNotNull(module.provideInteractor(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
      
    public static Factory<OrderPresenter> create(AppointUploadOrderModule module, Provider<OrderBasePresenter> presenterProvider) {  
        return new AppointUploadProvideInteractorFactory(module, presenterProvider);
      }
}
