/*
 * Fragment that inflates the inspect home layout and keeps a reference to its message TextView
 * once the view is created.
 */
package com.dorritro.diag.topscan.module.inspect.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorritro.diag.topscan.R

/**
 * Inspect home
 */
class InspectHomeFragment : Fragment(R.layout.fragment_inspect_home) {

    companion object {
        private const val TAG = "inspect_log"
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var msgText:TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        msgText = view.findViewById<View>(R.id.part_home_text) as TextView
    }

}
