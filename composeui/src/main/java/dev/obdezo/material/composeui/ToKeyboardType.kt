package dev.obdezo.material.composeui

import androidx.compose.ui.text.input.KeyboardType

// Maps the widget's numeric input type onto a Compose keyboard type; unknown values fall back to text.
internal fun toKeyboardType(inputType: Int): KeyboardType = when (inputType) {
    // Only codes 1 to 5 select a specific keyboard; 0 and negative values take the text fallback.
    1 -> KeyboardType.Number
    2 -> KeyboardType.Decimal
    3 -> KeyboardType.Email
    4 -> KeyboardType.Phone
    5 -> KeyboardType.Password
    else -> KeyboardType.Text
}
