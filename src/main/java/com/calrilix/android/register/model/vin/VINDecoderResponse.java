package com.calrilix.android.register.model.vin;

import java.util.List;

/**
 * The VIN decoder's answer: a list of labelled values such as "Make", "Model" and "Model Year".
 */
public class VINDecoderResponse {
    public List<Decode> decode;

    public static class Decode {
        public String label;
        public String[] value;
    }
}
