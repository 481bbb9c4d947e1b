/*
 * Creates any requested view model through its no-argument constructor by reflection.
 */
package com.dorrara.fusiondataservice.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * 用无参构造方法创建任意视图模型。
 */
public class FusionViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Covers a missing, inaccessible or throwing constructor and abstract classes, all
            // rethrown with the class name.
            throw new IllegalArgumentException("Cannot create " + modelClass.getName(), e);
        }
    }
}
