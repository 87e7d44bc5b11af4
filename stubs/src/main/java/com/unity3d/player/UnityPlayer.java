package com.unity3d.player;

import android.util.Log;

/*
 * Stand-in for the Unity engine, which is not rebuilt here: a game's Unity build brings the real
 * UnityPlayer. It only logs each message sent to a game object (tag "Unity") so that a run shows it.
 */
public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Unity itself calls that method on the named game object.
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
