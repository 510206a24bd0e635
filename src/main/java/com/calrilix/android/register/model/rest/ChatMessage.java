/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.calrilix.android.register.model.rest;

public class ChatMessage {
}
