/*
 * Row widget that takes a title and an icon from its XML attributes and shows them in its layout,
 * through three overrides of BaseView.
 */
package com.vallalix.skits.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.vallalix.skits.R

class RowView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    BaseView(context, attributeSet) {

    override fun getStyleResId(): IntArray =
        R.styleable.row
    override fun getLayoutId(): Int =
        R.layout.view_row

    override fun initView(array: TypedArray?) {
        // The !! throws if no TypedArray is passed in.
        val text = array!!.getString(R.styleable.row_rowText)
        // Gives 0 when the rowIcon attribute is not set.
        val icon = array.getResourceId(R.styleable.row_rowIcon, 0)
        // A missing rowText gives null, which leaves the title empty.
        findViewById<TextView>(R.id.titles).text = text
        findViewById<ImageView>(R.id.image).setImageResource(icon)
    }
}
