/*
 * Shows the strings of list in a vertical RecyclerView inside a dialog pinned to the bottom of the
 * window, handing list, selectSn and onSelectListener to SelectSnAdapter in onCreate.
 */
package com.dorritro.wallet.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorritro.ttwallet.databinding.TdWalletSelectSnDialogBinding
import com.dorritro.wallet.base.WalletBaseDialog

class SelectSnDialog(
    context: Context,
    var list: List<String>,
    var selectSn: String? = null,
    var onSelectListener: (String) -> Unit
) : WalletBaseDialog(context) {
    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: TdWalletSelectSnDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = TdWalletSelectSnDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(mBinding.root)
        fillWidth()

        window?.setGravity(Gravity.BOTTOM)

        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // These values are read only once, here, so assigning list or selectSn afterwards does not
        // reach this adapter.
        val adapter = SelectSnAdapter(
            list,
            selectSn,
            onSelectListener,
        )
        mBinding.recyclerView.adapter = adapter

        // The close icon is the only place this code dismisses; a selection goes to
        // onSelectListener unchanged.
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }
}
