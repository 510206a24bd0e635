package com.calrilix.android.register.model.rest.model;

/**
 * A file sent along with a registration.
 */
public class Attachment
{
}
