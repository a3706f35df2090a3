package com.android.anzhu.Bean;

/**
 * EventBus event with no data: the user ID has been reset, so MyApp asks for a restart.
 */
public class ResetBean {
}
