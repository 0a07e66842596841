package com.dorritro.ai.assistant.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * [ViewModelProvider.Factory] produced, from a [ComponentActivity], the default factory provider to be used with [viewModels]
 */
class ActivityViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reads the activity's default factory when invoked, not when this producer is built.
        return activity.defaultViewModelProviderFactory
    }
}
