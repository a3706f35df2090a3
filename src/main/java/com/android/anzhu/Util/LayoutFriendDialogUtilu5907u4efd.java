/*
 * An empty public class with no fields or methods.
 */
package com.android.anzhu.Util;

public class LayoutFriendDialogUtilu5907u4efd {}
