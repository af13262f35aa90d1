// Stand-in for Forge: input on the client.
package net.minecraftforge.client.event;

public class InputEvent {
    /** A key pressed, repeated or released (GLFW codes). */
    public static class Key extends InputEvent {
        private final int key, action;

        public Key(int key, int action) {
            this.key = key;
            this.action = action;
        }

        public int getKey() { return key; }
        public int getAction() { return action; }
    }
}
