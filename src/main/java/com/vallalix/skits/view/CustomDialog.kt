/*
 * Builds a confirm dialog in chained calls: the sets* methods store the title, button texts and
 * listeners in fields, and onCreate copies them into the dialog_custom views when the dialog is
 * first shown.
 */
package com.vallalix.skits.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.vallalix.skits.R

/**
 * A confirm dialog: its buttons only call their listeners, so it stays open until one dismisses it.
 */
class CustomDialog(context: Context) : Dialog(context) {
    private var title = ""
    private var cancelText = ""
    private var confirmText = ""
    /**
     * No-op defaults keep a button harmless if its setter was never called.
     */
    private var onCancel: () -> Unit = {}
    private var onConfirm: () -> Unit = {}

    /**
     * Setters must run before the dialog is first shown, because onCreate reads these fields only
     * then.
     */
    fun setsTitle(title: String): CustomDialog {
        this.title = title
        return this
    }

    fun setsCancel(text: String, listener: () -> Unit): CustomDialog {
        cancelText = text
        onCancel = listener
        return this
    }

    fun setsConfirm(text: String, listener: () -> Unit): CustomDialog {
        confirmText = text
        onConfirm = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_custom)
        // Back presses and outside taps cannot close it.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_dialog_title).text = title
        findViewById<Button>(R.id.btn_dialog_cancel).apply {
            text = cancelText
            setOnClickListener { onCancel() }
        }
        findViewById<Button>(R.id.btn_dialog_confirm).apply {
            text = confirmText
            setOnClickListener { onConfirm() }
        }
    }
}
