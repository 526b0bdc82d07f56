/*
 * Empty abstract base type for item models; it declares no members.
 */
package com.alvinix.cisme.antivirus.uilib.holder;

public abstract class BaseItemModel
{
}
