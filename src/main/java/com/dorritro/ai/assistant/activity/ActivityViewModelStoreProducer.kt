package com.dorritro.ai.assistant.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * [ViewModelStore] produced, from a [ComponentActivity], the default [ViewModelStore] provider to be used with [viewModels]
 */
class ActivityViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    /**
     * ViewModels obtained through this store share the activity's store and its lifetime.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
