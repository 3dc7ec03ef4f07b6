package com.unity3d.player;

/**
 * Stand-in for the Unity engine's UnityPlayer, which can't be had here: it prints each message
 * that the SDK sends to the game, so that a run shows what the game would receive.
 */
public class UnityPlayer {

    /**
     * No GameObject receives the message here; in Unity the call runs the named method on the
     * named GameObject, passing the message string.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + " " + message);
    }
}
