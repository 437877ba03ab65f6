package com.drateno.sdk.adapter.callback;

/** Stand-in for the host framework's real-name callback. Not the host's code. */
public interface ChannelSDKIndentifyUserCallback {
    void onResult(int result, int errorCode, IndentifyUserInfo info);

    class IndentifyUserInfo {
        private final int age;

        public IndentifyUserInfo() {
            this(0);
        }

        public IndentifyUserInfo(int age) {
            this.age = age;
        }

        public int getAge() {
            return age;
        }
    }
}
