package com.dorritro.ai.assistant.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * [CreationExtras] produced, from a [ComponentActivity], the default extras to be used with [viewModels]
 */
class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * A supplied extras producer takes precedence; without one, the activity's default creation
     * extras are used.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}
