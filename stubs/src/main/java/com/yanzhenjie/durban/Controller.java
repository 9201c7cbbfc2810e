// Stand-in for Durban 1.0 (com.yanzhenjie.durban.Controller): which crop controls to offer. The stand-in crop
// has no interactive screen, so the settings are kept only.
package com.yanzhenjie.durban;

public class Controller {

    private final boolean scale;

    private Controller(Builder builder) {
        scale = builder.scale;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private boolean scale = true;

        private Builder() {
        }

        public Builder scale(boolean scale) {
            this.scale = scale;
            return this;
        }

        public Controller build() {
            return new Controller(this);
        }
    }
}
