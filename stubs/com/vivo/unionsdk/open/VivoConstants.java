package com.vivo.unionsdk.open;

/** Stand-in for vivo's union SDK constants. Not vivo's code. */
public class VivoConstants {
    public enum JumpType {
        FORUM
    }
}
