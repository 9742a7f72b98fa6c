/*
 * Inflates a settings-style row and applies a title, divider visibility and arrow visibility read
 * from the ItemView styleable attributes of the XML tag.
 */
package com.jalreza.trdog.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.jalreza.trdog.R

class ItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttributeSet: Int = 0
): RelativeLayout(context, attributeSet, defStyleAttributeSet) {
    init {
        inflate(context, R.layout.item_view_layout, this)
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.ItemView)
        // Index 3 of the styleable holds the title; when it is absent the layout's own text stays.
        attributes.getString(3)?.run {
            findViewById<AppCompatTextView>(R.id.item_title).text = this
        }
        // For indexes 1 and 0, a value of 1, also the default, shows the view and any other value
        // removes it from layout.
        attributes.getInt(1, 1).run {
            findViewById<View>(R.id.line).visibility = if (this==1) View.VISIBLE else View.GONE
        }
        attributes.getInt(0, 1).run {
            findViewById<AppCompatImageView>(R.id.item_arrow).visibility = if (this==1) View.VISIBLE else View.GONE
        }

        // The TypedArray must be recycled after the last read.
        attributes.recycle()
    }
}
