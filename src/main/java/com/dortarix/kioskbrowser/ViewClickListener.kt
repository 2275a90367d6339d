package com.dortarix.kioskbrowser

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.ClearTextEndIconDelegate
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import com.google.android.material.textfield.PasswordToggleEndIconDelegate

internal class ViewClickListener(private val classId: Int, private val payload: Any?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                val ims = (payload as Context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                ims.hideSoftInputFromWindow(view.windowToken, 0)
            }
            1 -> {
                val picker = (payload as MaterialDatePicker<*>).dateSelector
                throw NullPointerException()
            }
            2 -> {
                val textClearIconDelegate: ClearTextEndIconDelegate = payload as ClearTextEndIconDelegate
                val editText: EditText? = textClearIconDelegate.editText
                if (editText != null) {
                    val text: Editable? = editText.text
                    if (text != null) {
                        text.clear()
                    }
                    textClearIconDelegate.refreshIconState()
                }
            }
            3 -> {
                (payload as DropdownMenuEndIconDelegate).showHideDropdown()
            }
            4 -> {
                val passwordToggleEndIconDelegate: PasswordToggleEndIconDelegate =
                    payload as PasswordToggleEndIconDelegate
                val editText: TextView? = passwordToggleEndIconDelegate.editText
                if (editText != null) {
                    val selectionEnd = editText.selectionEnd

                    val editText1 = passwordToggleEndIconDelegate.editText
                    val editText2: TextView?
                    var method: PasswordTransformationMethod? = null
                    if (editText1 != null && editText1.getTransformationMethod() is PasswordTransformationMethod
                    ) {
                        editText2 = passwordToggleEndIconDelegate.editText
                    } else {
                        editText2 = passwordToggleEndIconDelegate.editText
                        method = PasswordTransformationMethod.getInstance()
                    }
                    editText2!!.setTransformationMethod(method)
                    // Restore the cursor position
                    if (selectionEnd >= 0) {
                        passwordToggleEndIconDelegate.editText!!.setSelection(selectionEnd)
                    }
                    passwordToggleEndIconDelegate.refreshIconState()
                }
            }
            else -> {
                val activity = payload as IntentTestActivity
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
            }
        }
    }
}
