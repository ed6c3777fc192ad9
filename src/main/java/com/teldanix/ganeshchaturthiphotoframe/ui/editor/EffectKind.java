/*
 * Two effect kinds; ordinal() follows this declaration order.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.editor;

public enum EffectKind {
    BLUR,
    EFFECT
}
