package com.brameno.scp096.wallpaper;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Hilt 2.43's view-model factory reads the saved-state owner from the creation extras, which this
 * activity and fragment library release do not supply yet: the Hilt_ bases wrap that factory here
 * so that it gets them.
 */
public final class ViewModelExtras {
  private ViewModelExtras() {
  }

  /** Registers the saved-state handles provider; call while the owner is being constructed. */
  public static <T extends SavedStateRegistryOwner & ViewModelStoreOwner> void enable(T owner) {
    SavedStateHandleSupport.enableSavedStateHandles(owner);
  }

  public static <T extends SavedStateRegistryOwner & ViewModelStoreOwner> ViewModelProvider.Factory factory(
      final ViewModelProvider.Factory hiltFactory, final T owner, final Bundle args) {
    return new ViewModelProvider.Factory() {
      @Override
      public <V extends ViewModel> V create(Class<V> modelClass) {
        return create(modelClass, CreationExtras.Empty.INSTANCE);
      }

      @Override
      public <V extends ViewModel> V create(Class<V> modelClass, CreationExtras extras) {
        return hiltFactory.create(modelClass, of(extras, owner, args));
      }
    };
  }

  private static <T extends SavedStateRegistryOwner & ViewModelStoreOwner> CreationExtras of(
      CreationExtras defaults, T owner, Bundle args) {
    MutableCreationExtras extras = new MutableCreationExtras(defaults);
    extras.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, owner);
    extras.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, owner);
    if (args != null) {
      extras.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, args);
    }
    return extras;
  }
}
