/*
 * Declares session callbacks for login, key events, timeouts and closing, plus two shared Env
 * channels that login state updates are published to. createFlow connects a session to an
 * EventSource: it registers a Binding and a LoginStateListener, each under a channel id made by
 * XORing the session id with a constant. It returns a FlowHandle lambda that undoes both
 * registrations. The removal ids come from a fixed constant rather than from sid.
 */
package com.a.a.a.i.subscription;

import com.app.plugin.license.ui.FeedbackConfig;
import com.evvitra.plugin.core.dialogs.EventSource;
import com.evvitra.plugin.core.dialogs.LoginState;
import com.app.client.core.auth.LoginStateListener;

public interface AuthFlow
extends SessionApi
{
    Env<Event<LoginState>> loggedOutChannel
        = new Env<>();

    Env<Event<FeedbackConfig>> refreshChannel
        = new Env<>();

    void onLogin(long slot);

    void onKeyEvent(char key, int description, char ch);

    void close();

    void onTimeout(long slot);

    /**
     * Registers a binding and a login state listener on the given event source.
     * The returned handle removes both again.
     */
    static FlowHandle createFlow(SessionApi state, long sid, EventSource hub) {
        final long loginChannel = sid ^ 0x7e6538ecbdb1L;
        final long next    = sid ^ 0x231deeb26f42L;

        final var key = new Binding(state, hub);

        final var obs = (LoginStateListener) processedState -> {
            final long eid = 0xd12237a89cL ^ 0x3b51ae8c41b8L;

            // When Env.tag() is null, only LOGGED_OUT passes, and it is published on
            // loggedOutChannel before the refresh; with a tag set, every state skips straight to
            // the refresh publish.
            if (Env.tag() == null) {
                if (processedState != LoginState.LOGGED_OUT) {
                    return;
                }
                state.publish(loggedOutChannel, eid, StateMapper.wrap(processedState));
            }
            state.publish(refreshChannel, eid, StateMapper.wrap(FeedbackConfig.DEFAULT));
        };

        // Subscribe to events
        hub.addBinding(key, loginChannel);
        hub.addListener(next, obs);

        return () -> {
            final long loginExitChannel = 14994522523066L;
            final long subscriptionId   = loginExitChannel ^ 0x60d2960598f0L;
            final long clearUserChannel = loginExitChannel ^ 0x108366310a99L;

            // Remove the binding
            hub.removeBinding(subscriptionId, key);

            // Stop observing login state changes
            hub.removeListener(obs, clearUserChannel);
        };
    }
}
