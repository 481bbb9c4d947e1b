/*
 * Creates view models for a ViewModelProvider; only ThirdPartyViewModel is ever built, and any
 * other requested class is refused with an IllegalArgumentException.
 */
package com.dorrara.fusion.yzh.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dorrara.fusion.yzh.viewmodel.ThirdPartyViewModel;

public class SMViewModelFactory implements ViewModelProvider.Factory{
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel.class yields a
        // ThirdPartyViewModel.
        if (modelClass.isAssignableFrom(ThirdPartyViewModel.class)) {
            return (T) new ThirdPartyViewModel();
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
