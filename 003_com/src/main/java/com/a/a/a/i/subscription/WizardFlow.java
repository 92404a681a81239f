/*
 * Drives a multi-step wizard over a list of step nodes, keeping the current step in the
 * sessionToken property and a history deque for going back. The constructor checks the steps, puts
 * stepState first and wires listeners so that message, account, busy-flag, options and
 * component-source values travel between the wizard and its steps. Several ActionSource methods
 * find a step by type and enqueue it, which pushes the old current step onto the history and
 * installs a back action in the host property; runNext undoes one push per call. runTrialSurvey
 * either jumps to the survey step or starts a trial login or activation through LoginFlow and
 * publishes the account or error when that finishes on the given executor. buildMenuItems turns a
 * step list into menu entries bound to these actions, and decrypt serves message strings from a
 * table unpacked once in the static initializer.
 */
package com.a.a.a.i.subscription;

import com.app.model.account.Descriptor;
import com.app.plugin.license.AppContext;
import com.app.plugin.license.Channel;
import com.app.plugin.license.Messages;
import com.evvitra.plugin.core.dialogs.EventSource;
import com.evvitra.plugin.core.dialogs.LoginState;
import com.app.plugin.license.ui.AppHost;
import com.app.plugin.license.ui.ButtonType;
import com.app.plugin.license.ui.ComponentSource;
import com.app.plugin.license.ui.LoginFlow;
import com.a.a.a.usage.Options;
import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Wizard whose current step lives in the inherited sessionToken property; the property store,
 * listen, readValue and writeValue come from WizardBase, and each access passes a long value
 * derived by XOR from a constant.
 */
class WizardFlow extends WizardBase implements ActionSource {
    /**
     * Starts the trial login or trial activation in runTrialSurvey; it is built in the constructor
     * from the same EventSource, AppHost and Channel that the wizard receives.
     */
    @NotNull
    private final LoginFlow stepFactory;
    /**
     * Runs the completion handler of runTrialSurvey, so account and error updates from a finished
     * login are written on this executor rather than on the thread that completed the future.
     */
    @NotNull
    private final Executor executor;
    /**
     * Receives the welcome text from displayWelcome and the title from showTitle.
     */
    @NotNull
    private final MessageSink messageSink;
    /**
     * Holds stepState at index 0 followed by the constructor's steps in their given order; every
     * type-based lookup in this class searches this list, so the first matching step wins.
     */
    private final List<Node> tasks;

    // steps to return to, most recent first
    @NotNull
    private final Deque<Node> queue = new ArrayDeque<>();

    /**
     * Table of 31 encoded entries filled by the static initializer; decrypt reads an entry by slot
     * and never writes here.
     */
    private static final String[] encodedStrings;
    /**
     * Cache parallel to encodedStrings; a slot stays null until decrypt first decodes it, and
     * later calls return the cached string.
     */
    private static final String[] decodedStrings;

    /**
     * The steps must be non-empty and must contain at least one ConfigStep and one LoggedInStep,
     * otherwise validateTasks throws before any listener is registered or any field but
     * messageSink and executor is set.
     */
    WizardFlow(@NotNull AppContext appContext,
               @NotNull Channel messaging,
               @NotNull AppHost appHost,
               @NotNull EventSource eventSource,
               @NotNull long key,
               @NotNull MessageSink component,
               @NotNull StepState stepState,
               @NotNull List tasks,
               @NotNull Executor exec) {
        // The base class gets its own value derived from key, and ButtonType.WIZARD is the button
        // type the wizard reports.
        super(appContext, messaging, key ^ 0x17c57d89b4f7L, appHost, eventSource, ButtonType.WIZARD);
        // One listen value is reused for every registration below, both on the wizard and on its
        // steps.
        long listenKey = key ^ 0x32fecf4d4674L;

        this.messageSink = component;
        this.executor = exec;
        validateTasks(tasks, key ^ 0x1fc1262573f4L);
        this.stepFactory = new LoginFlow(eventSource, appHost, messaging);

        this.tasks = new ArrayList<>();
        // Messages are mirrored both ways between the wizard and stepState: a MESSAGE written on
        // the wizard is copied into stepState, and one written on stepState is copied back onto
        // the wizard.
        listen(listenKey, Property.MESSAGE, data -> stepState.writeValue(Property.MESSAGE, 0x213bde80d2aaL ^ 0x1abb523b3b8eL, data));
        stepState.listen(listenKey, Property.MESSAGE, data -> writeValue(Property.MESSAGE, 0x15ca7474312eL ^ 0x2e4af8cfd80aL, data));
        // stepState must be added before the other steps, because resetState picks the first
        // StepState in this list as the starting step.
        this.tasks.add(stepState);
        this.tasks.addAll(tasks);
        // Runs after this.tasks is filled, since it searches that list; the wizard starts not
        // busy, with the given channel and with stepState as the current step.
        resetState(messaging, key ^ 0x19e58d307724L);
        for (Object next : tasks) {
            Node step = (Node) next;
            // Every constructor step starts with its busy flag cleared before its events are
            // bridged to the wizard.
            step.writeValue(busyFlag, key ^ 0x45508a1cc389L, false);
            // ------------ bridge for the step's account, busyFlag, message and options events ---------------
            step.listen(listenKey, Property.ACCOUNT, data -> writeValue(Property.ACCOUNT, 0x11a7351f20a6L ^ 0x2a27b9a4c982L, data));
            step.listen(listenKey, busyFlag, data -> writeValue(busyFlag, 0x305b5ec17409L ^ 0xbdbd27a9d2dL, data));
            step.listen(listenKey, Property.MESSAGE, data -> writeValue(Property.MESSAGE, 0x185a4b926ecaL ^ 0x23dac72987eeL, data));
            step.listen(listenKey, Property.OPTIONS, data -> writeValue(Property.OPTIONS, 0x5dcf6b7395a2L ^ 0x664fe7c87c86L, data));
        }
        // When a ComponentSource arrives, it is told to report WIZARD as its button type and is
        // then passed to stepState and to each constructor step; tasks inside this lambda is the
        // constructor parameter, so stepState is reached through the explicit call only and is not
        // sent the source twice.
        listen(listenKey, Property.COMPONENT_SOURCE, (Consumer<ComponentSource>) source -> {
            long sourceKey = 5231341224198L;
            long provideKey = sourceKey ^ 0x62f6b7bd2420L;
            long forwardKey = sourceKey ^ 0x3f428887a822L;
            source.provide(provideKey, ComponentSource.BUTTON_TYPE, () -> ButtonType.WIZARD);
            stepState.writeValue(Property.COMPONENT_SOURCE, forwardKey, source);
            tasks.forEach((Consumer<Node>) step -> {
                step.writeValue(Property.COMPONENT_SOURCE, 0x7195553d13a3L ^ 0x4a15d986fa87L, source);
            });
        });

        // Snapshot of the account present at construction; the listener below compares new
        // accounts with it by reference, so an equal but distinct Descriptor still counts as a
        // different account.
        Event account = (Event) readValue(Property.ACCOUNT, key ^ 0x70957f9a28a9L);
        Descriptor token = account == null ? null : (Descriptor) account.get();
        // Marks the wizard busy when a different account is chosen while the login or StepState
        // step is showing.
        listen(listenKey, Property.ACCOUNT, (Consumer<Event>) data -> {
            long accountKey = 18622912582543L;
            long stepKey = accountKey ^ 0x1eaa852bd18bL;
            long busyKey = accountKey ^ 0x2b6f70ad3aabL;
            Node currentStep = (Node) readValue(sessionToken, stepKey);
            // A missing or pending event yields null, which ends the handler before the
            // comparison.
            Descriptor newToken = data == null || data.isPending() ? null : (Descriptor) data.get();

            // Account changes made while any other step is current leave the busy flag as it is.
            if (!(currentStep instanceof LoggedInStep) && !(currentStep instanceof StepState)) return;
            if (newToken == null) return;
            // another account than the initial one was selected
            if (newToken != token)
                writeValue(busyFlag, busyKey, true);
        });
        if (AppContext.getInstance() == null) {
            Env.set("");
        }
    }

    /**
     * Enforces the constructor's precondition: an empty list raises IllegalArgumentException, and
     * a list without a ConfigStep or without a LoggedInStep raises IllegalStateException; the
     * messages come from the string table.
     */
    private static void validateTasks(List tasks, long caption) {
        if (tasks.isEmpty())
            throw new IllegalArgumentException(decrypt(-545382270 - 10918, -545382270 - 9091, (int) caption));

        boolean containsConfig = ContainerUtil.exists(tasks, it -> it instanceof ConfigStep);
        if (!containsConfig)
            throw new IllegalStateException(decrypt(-545382270 - 10917, 545382270 + 15800, (int) caption));

        boolean containsLogin = ContainerUtil.exists(tasks, it -> it instanceof LoggedInStep);
        if (!containsLogin)
            throw new IllegalStateException(decrypt(-545382270 - 10916, -545382270 + -(char) -32474, (int) caption));
    }

    /**
     * Sets the busy flag to false, stores the channel for displayWelcome and showTitle, and makes
     * the first StepState in tasks the current step; all three writes use the same derived value.
     */
    private void resetState(Channel messaging, long token) {
        long token2 = token ^ 0x5cb5072cb4adL;
        writeValue(busyFlag, token2, false);
        writeValue(Property.CHANNEL, token2, messaging);
        writeValue(sessionToken,
                token2,
                ContainerUtil.find(tasks, it -> it instanceof StepState)
        );
    }

    /**
     * Makes newValue the current step and remembers the previous one for runNext. Example: current
     * A, enqueue B leaves queue [A] and installs the back action; enqueue C leaves [B, A]; two
     * runNext calls then restore B and A and remove the back action.
     */
    private void enqueue(@NotNull long token, @NotNull Node newValue) {
        long cancelToken = token ^ 0x4120348552cdL;
        long history = token ^ 0x74e5c103b9edL;

        // The back action is installed only when the history goes from empty to non-empty, so one
        // host entry serves any number of pushes.
        if (queue.isEmpty()) {
            writeValue(host, cancelToken, (Runnable) () -> runNext(0x1facef37d60cL ^ 0x78a88db137c7L));
        }
        Node skipForProgress = (Node) readValue(sessionToken, history);
        // ArrayDeque rejects null elements, so the current step must be non-null here or addFirst
        // throws NullPointerException.
        queue.addFirst(skipForProgress);
        writeValue(sessionToken, cancelToken, newValue);
    }

    // returns to the previous step
    private void runNext(long newState) {
        // runNext is reached through the host Runnable installed by enqueue, which passes its own
        // fixed argument.
        long newState2 = newState ^ 0x5c84ee3d08efL;
        // poll takes the most recently pushed step, which is the step that was current before the
        // last enqueue.
        writeValue(sessionToken, newState2, queue.poll());
        if (queue.isEmpty()) {
            // Once the history is empty there is nothing to go back to, so the back action is
            // removed from host.
            writeValue(host, newState2, null);
        }
    }

    /**
     * Returns a stage that completes normally in every branch: immediately when the survey step is
     * shown, otherwise after the login or activation future has been handled on the executor, with
     * failures turned into an ERROR value instead of an exceptional completion.
     */
    @Override
    public CompletionStage<Void> runTrialSurvey() {
        final long radix = 120853169056418L;
        long channelKey = radix ^ 0x566ade8dc386L;
        long surveyID = radix ^ 0x63af2b0b28a6L;
        long loginKey = radix ^ 0x28ad5e107d3fL;
        // Each derived long is split into three parts passed to LoginFlow: the top 16 bits, the
        // middle 32 bits and the low 16 bits. For 0x0001_00000002_0003, >>>48 gives 1, <<16>>>32
        // gives 2 and <<48>>>48 gives 3.
        int loginKey1 = (int) (loginKey >>> 48);
        int loginKey2 = (int) (loginKey << 16 >>> 32);
        int loginKey3 = (int) (loginKey << 48 >>> 48);
        long trialKey = radix ^ 0x569b26812a72L;
        int trialKey1 = (int) (trialKey >>> 48);
        int trialKey2 = (int) (trialKey << 16 >>> 32);
        int trialKey3 = (int) (trialKey << 48 >>> 48);

        // With the trial survey option on and the wizard button type shown, the first SurveyAction
        // becomes the current step directly, without a history entry, and no login is started.
        if (ShowTrialSurveyOption.isTrialSurveyEnabled() && showStepState() == ButtonType.WIZARD) {
            SurveyAction surveyStep = (SurveyAction) ContainerUtil.find(tasks, step -> step instanceof SurveyAction);
            writeValue(sessionToken, channelKey, surveyStep);
            return CompletableFuture.completedFuture(null);
        }
        // The login state is read once here and captured, so the completion handler reports the
        // option that matches the path actually taken even if the state changes meanwhile.
        final boolean loggedIn = ((Event) readValue(loggedOutChannel, surveyID)).get() == LoginState.LOGGED_IN;
        // The account is marked pending while the request runs; the account listener treats a
        // pending event like no account and leaves the busy flag unchanged.
        writeValue(Property.ACCOUNT, channelKey, ValueFactory.pending());

        // A logged-in user goes through loginTrial with an empty list; otherwise activateTrial
        // starts an anonymous trial.
        CompletableFuture<Descriptor> loginFinished = loggedIn
                ? stepFactory.loginTrial(Collections.emptyList(), (char) loginKey1, loginKey2, (char) loginKey3)
                : stepFactory.activateTrial((char) trialKey1, trialKey2, (char) trialKey3);
        // handleAsync sees both outcomes: err is null on success, and otherwise carries the
        // failure with userValue absent.
        return loginFinished.handleAsync((userValue, err) -> {
            final long who = 66617534233745L;
            long statusKey = who ^ 0x1287b48a7ecL;
            int statusKey1 = (int) (statusKey >>> 48);
            int statusKey2 = (int) (statusKey << 16 >>> 32);
            int statusKey3 = (int) (statusKey << 48 >>> 48);
            long notifyNode = who ^ 0x71616cd55b5L;
            long resultKey = who ^ 0x3f55bd95d2e5L;
            int resultKey1 = (int) (resultKey >>> 48);
            int resultKey2 = (int) (resultKey << 16 >>> 32);
            int resultKey3 = (int) (resultKey << 48 >>> 48);
            long errorKey = who ^ 0x77c1eae6d8beL;
            int errorKey1 = (int) (errorKey >>> 48);
            int errorKey2 = (int) (errorKey << 16 >>> 32);
            int errorKey3 = (int) (errorKey << 48 >>> 48);

            // On success the status is reported as JBA for a logged-in user or AnonymousTrial
            // otherwise, the resulting account is published, and any earlier error is cleared.
            if (err == null) {
                Options initial = loggedIn ? Options.JBA : Options.AnonymousTrial;
                reportStatus((char) statusKey1, initial, statusKey2, (char) statusKey3);
                writeValue(Property.ACCOUNT, notifyNode, ValueFactory.of(userValue));
                writeEncoded(Property.ERROR, null, (char) resultKey1, resultKey2, (char) resultKey3);
                return null;
            }

            // On failure the account becomes an event holding null, which the account listener
            // ignores, and the error is wrapped by Errors.build for display.
            writeValue(Property.ACCOUNT, notifyNode, ValueFactory.of((Object) null));
            writeValue(Property.ERROR,
                    notifyNode,
                    Errors.build((char) errorKey1, err, errorKey2, (char) errorKey3));
            return null;
        }, executor);
    }

    /**
     * Moves to the first ConfigStep; validateTasks guarantees one exists, so the null check cannot
     * fail for a wizard that was constructed.
     */
    @Override
    public void finishStep() {
        final long ssl = 132558529858611L;
        long specialData = ssl ^ 0x22f082b37daL;

        Node newStep = Objects.requireNonNull(ContainerUtil.find(tasks, it -> it instanceof ConfigStep),
                decrypt(1340715030 + 28831, 1340715030 + (char) -29430, (int) ssl));
        enqueue(specialData, newStep);
    }

    /**
     * Moves to the first FinishStep; validation does not require one, so requireNonNull throws
     * NullPointerException with a table message when none is present.
     */
    @Override
    public void restartFlow() {
        final long restartKey = 17319478534725L;
        long applyQueue = restartKey ^ 0x7560396319acL;

        Node newStep = Objects.requireNonNull(ContainerUtil.find(tasks, it -> it instanceof FinishStep),
                decrypt(2124513630 + (char) -29338, -2124513630 + -(char) -19152, (int) restartKey));
        enqueue(applyQueue, newStep);
    }

    /**
     * Moves to the first TrialStep, throwing NullPointerException with a table message when there
     * is none, because validation does not require one.
     */
    @Override
    public void cancelStep() {
        final long cancelKey = 120436662680821L;
        long long1 = cancelKey ^ 0x1729e041871cL;

        Node newStep = Objects.requireNonNull(ContainerUtil.find(tasks, it -> it instanceof TrialStep),
                decrypt(-1484760960 - -14325, -1484760960 - -30922, (int) cancelKey));
        enqueue(long1, newStep);
    }

    /**
     * Moves to the first AccountStep; the parameter only feeds the derived values, and a missing
     * AccountStep throws NullPointerException.
     */
    @Override
    public void showStep(long stepKey) {
        long user = stepKey ^ 0x54f4b2ebbe9bL;

        Node newStep = Objects.requireNonNull(ContainerUtil.find(tasks, it -> it instanceof AccountStep),
                decrypt(-181794090 - -(char) -24805, -181794090 - -(char) -28324, (int) stepKey));
        enqueue(user, newStep);
    }

    /**
     * Looks up the welcome text for the channel stored by resetState and passes it to messageSink.
     */
    @Override
    public void displayWelcome() {
        messageSink.show(
                this.sessionApi.getApi().getWelcomeMessage(
                        (Channel) readValue(Property.CHANNEL, 0x2cfcef1899bcL ^ 0x22b996259bb8L),
                        false
                )
        );
    }

    /**
     * Enqueues the first LoggedInStep, which validation guarantees, and logs it out only when its
     * own login state reads LOGGED_IN; for any other state the step is shown and nothing more
     * happens.
     */
    @Override
    public void startLoggedInFlow(long key) {
        final long state = key ^ 0x303ec59832ecL;
        long logoutToken = key ^ 0x44db049b8b01L;
        long logoutData = key ^ 0x29ef951cf00bL;

        LoggedInStep loggedInFlow = Objects.requireNonNull(
                (LoggedInStep) ContainerUtil.find(tasks, (step) -> step instanceof LoggedInStep),
                decrypt(-2108129880 - -(char) -22561, -2108129880 - -(char) -13047, (int) key)
        );
        this.enqueue(state, loggedInFlow);
        // The state comes from the step, not from the wizard, so it reflects the step that was
        // just made current.
        if (((Event) loggedInFlow.readValue(loggedOutChannel, logoutToken)).get() != LoginState.LOGGED_IN)
            return;

        loggedInFlow.logOut(logoutData);
    }

    /**
     * Same lookup as displayWelcome but for the title, with the channel read using a value derived
     * from msgToken.
     */
    @Override
    public void showTitle(long msgToken) {
        final String title = this.sessionApi.getApi().getTitle(
                (Channel) readValue(Property.CHANNEL, msgToken ^ 0x403fe3695b67L), false);
        this.messageSink.show(title);
    }

    /**
     * Builds menu entries by walking activeSteps in order, adding an entry for each step type it
     * matches. Example: [ConfigStep, TrialStep] yields a config entry and a cancel entry;
     * [ConfigStep] alone yields the config entry plus a trailing welcome entry.
     */
    static List<MenuItem> buildMenuItems(@NotNull long omKey, @NotNull ActionSource source, List activeSteps) {
        long labelKey = omKey ^ 0x151d83dbdccfL;
        List<MenuItem> va = new ArrayList<>();
        boolean containsTrial = false;
        for (Object next : activeSteps) {
            Node item = (Node) next;
            // The type checks are independent ifs, so a node matching several types contributes
            // one entry per match, in the order survey, config, finish, trial.
            if (item instanceof SurveyAction) {
                final String n1 = Messages.message(decrypt(-1977453090 - -(char) -22978,
                        -1977453090 - -(char) -5636, (int) omKey), new Object[0]);
                final String l1 = Messages.message(decrypt(-1977453090 - -(char) -22977,
                        -1977453090 - -(char) -17002, (int) omKey), new Object[0]);

                MenuItem trialItem = newActionItem(n1, l1, source::runTrialSurvey);
                va.add(trialItem);
            }
            if (item instanceof ConfigStep) {
                // Config entries take their label from the step itself; the other entries take
                // theirs from Messages using table keys.
                final String n1 = ((ConfigStep) item).getLabel(labelKey);

                MenuItem configItem = newRunnableItem(n1, source::finishStep);
                va.add(configItem);
            }
            if (item instanceof FinishStep) {
                final String n1 = Messages.message(decrypt(-1977453090 - -(char) -22976,
                        -1977453090 - -(char) -4948, (int) omKey), new Object[0]);

                MenuItem finishItem = newRunnableItem(n1, source::restartFlow);
                va.add(finishItem);
            }
            if (item instanceof TrialStep) {
                final String n1 = Messages.message(decrypt(-1977453090 - -(char) -22975,
                        -1977453090 - -(char) -884, (int) omKey), new Object[0]);

                MenuItem cancelItem = newRunnableItem(n1, source::cancelStep);
                va.add(cancelItem);
                containsTrial = true;
            }
        }
        // The welcome entry is added once, at the end, and only when no TrialStep was seen in the
        // whole list.
        if (!containsTrial) {
            final String n1 = Messages.message(decrypt(-1977453090 - -(char) -22982,
                    1977453090 - (char) -13677, (int) omKey), new Object[0]);

            MenuItem welcomeItem = newLabelItem(n1, source::displayWelcome);
            va.add(welcomeItem);
        }
        return va;
    }

    /**
     * Wraps an asynchronous action such as runTrialSurvey with a label and a second message
     * string.
     */
    private static MenuItem newActionItem(String label, String msg, Supplier<CompletionStage<Void>> action) {
        return new NamedAsyncAction(action, label, msg);
    }

    /**
     * Wraps a plain action with its label for config, finish and cancel entries.
     */
    private static MenuItem newRunnableItem(@NotNull String label, @NotNull Runnable r) {
        return new RunnableStep(r, label);
    }

    /**
     * Wraps the welcome action with its label.
     */
    private static MenuItem newLabelItem(@Nls String label, Runnable r) {
        return new LabeledStep(r, label);
    }

    // decodes an entry of the string table
    private static String decrypt(int index, int seed, int key) {
        // The slot is the low 16 bits of index XOR key XOR a mask; it must fall below 31, the
        // table size, or the array access throws ArrayIndexOutOfBoundsException.
        int slot = (index ^ key ^ 0xffffac85) & 0xffff;
        // Decoding happens once per slot; later calls return the cached interned string.
        if (decodedStrings[slot] == null) {
            char[] charArray = encodedStrings[slot].toCharArray();
            int shift;
            // The low byte of the entry's first char picks a starting offset from a fixed 256-way
            // table, and the default branch covers value 255.
            switch (charArray[0] & 0xff) {
                case 0: shift = 51; break;
                case 1: shift = 44; break;
                case 2: shift = 168; break;
                case 3: shift = 148; break;
                case 4: shift = 193; break;
                case 5: shift = 125; break;
                case 6: shift = 75; break;
                case 7: shift = 16; break;
                case 8: shift = 123; break;
                case 9: shift = 40; break;
                case 10: shift = 245; break;
                case 11: shift = 124; break;
                case 12: shift = 105; break;
                case 13: shift = 241; break;
                case 14: shift = 91; break;
                case 15: shift = 202; break;
                case 16: shift = 108; break;
                case 17: shift = 174; break;
                case 18: shift = 121; break;
                case 19: shift = 210; break;
                case 20: shift = 83; break;
                case 21: shift = 46; break;
                case 22: shift = 4; break;
                case 23: shift = 84; break;
                case 24: shift = 129; break;
                case 25: shift = 164; break;
                case 26: shift = 22; break;
                case 27: shift = 59; break;
                case 28: shift = 67; break;
                case 29: shift = 41; break;
                case 30: shift = 122; break;
                case 31: shift = 88; break;
                case 32: shift = 255; break;
                case 33: shift = 226; break;
                case 34: shift = 140; break;
                case 35: shift = 63; break;
                case 36: shift = 184; break;
                case 37: shift = 66; break;
                case 38: shift = 223; break;
                case 39: shift = 73; break;
                case 40: shift = 50; break;
                case 41: shift = 103; break;
                case 42: shift = 141; break;
                case 43: shift = 221; break;
                case 44: shift = 70; break;
                case 45: shift = 243; break;
                case 46: shift = 53; break;
                case 47: shift = 233; break;
                case 48: shift = 101; break;
                case 49: shift = 38; break;
                case 50: shift = 179; break;
                case 51: shift = 52; break;
                case 52: shift = 19; break;
                case 53: shift = 220; break;
                case 54: shift = 152; break;
                case 55: shift = 151; break;
                case 56: shift = 186; break;
                case 57: shift = 35; break;
                case 58: shift = 177; break;
                case 59: shift = 229; break;
                case 60: shift = 172; break;
                case 61: shift = 242; break;
                case 62: shift = 117; break;
                case 63: shift = 131; break;
                case 64: shift = 39; break;
                case 65: shift = 198; break;
                case 66: shift = 235; break;
                case 67: shift = 134; break;
                case 68: shift = 21; break;
                case 69: shift = 230; break;
                case 70: shift = 74; break;
                case 71: shift = 250; break;
                case 72: shift = 253; break;
                case 73: shift = 212; break;
                case 74: shift = 85; break;
                case 75: shift = 20; break;
                case 76: shift = 154; break;
                case 77: shift = 47; break;
                case 78: shift = 145; break;
                case 79: shift = 3; break;
                case 80: shift = 142; break;
                case 81: shift = 1; break;
                case 82: shift = 252; break;
                case 83: shift = 227; break;
                case 84: shift = 249; break;
                case 85: shift = 187; break;
                case 86: shift = 64; break;
                case 87: shift = 246; break;
                case 88: shift = 89; break;
                case 89: shift = 5; break;
                case 90: shift = 11; break;
                case 91: shift = 178; break;
                case 92: shift = 78; break;
                case 93: shift = 150; break;
                case 94: shift = 18; break;
                case 95: shift = 211; break;
                case 96: shift = 171; break;
                case 97: shift = 10; break;
                case 98: shift = 97; break;
                case 99: shift = 92; break;
                case 100: shift = 6; break;
                case 101: shift = 69; break;
                case 102: shift = 240; break;
                case 103: shift = 189; break;
                case 104: shift = 215; break;
                case 105: shift = 0; break;
                case 106: shift = 62; break;
                case 107: shift = 87; break;
                case 108: shift = 155; break;
                case 109: shift = 204; break;
                case 110: shift = 232; break;
                case 111: shift = 28; break;
                case 112: shift = 116; break;
                case 113: shift = 61; break;
                case 114: shift = 173; break;
                case 115: shift = 2; break;
                case 116: shift = 127; break;
                case 117: shift = 144; break;
                case 118: shift = 79; break;
                case 119: shift = 208; break;
                case 120: shift = 9; break;
                case 121: shift = 115; break;
                case 122: shift = 194; break;
                case 123: shift = 80; break;
                case 124: shift = 106; break;
                case 125: shift = 222; break;
                case 126: shift = 57; break;
                case 127: shift = 48; break;
                case 128: shift = 82; break;
                case 129: shift = 27; break;
                case 130: shift = 182; break;
                case 131: shift = 14; break;
                case 132: shift = 30; break;
                case 133: shift = 161; break;
                case 134: shift = 205; break;
                case 135: shift = 165; break;
                case 136: shift = 94; break;
                case 137: shift = 228; break;
                case 138: shift = 49; break;
                case 139: shift = 225; break;
                case 140: shift = 180; break;
                case 141: shift = 33; break;
                case 142: shift = 37; break;
                case 143: shift = 244; break;
                case 144: shift = 199; break;
                case 145: shift = 167; break;
                case 146: shift = 176; break;
                case 147: shift = 183; break;
                case 148: shift = 113; break;
                case 149: shift = 7; break;
                case 150: shift = 36; break;
                case 151: shift = 81; break;
                case 152: shift = 34; break;
                case 153: shift = 58; break;
                case 154: shift = 159; break;
                case 155: shift = 99; break;
                case 156: shift = 17; break;
                case 157: shift = 162; break;
                case 158: shift = 191; break;
                case 159: shift = 166; break;
                case 160: shift = 114; break;
                case 161: shift = 43; break;
                case 162: shift = 12; break;
                case 163: shift = 158; break;
                case 164: shift = 56; break;
                case 165: shift = 95; break;
                case 166: shift = 72; break;
                case 167: shift = 175; break;
                case 168: shift = 32; break;
                case 169: shift = 147; break;
                case 170: shift = 156; break;
                case 171: shift = 31; break;
                case 172: shift = 254; break;
                case 173: shift = 45; break;
                case 174: shift = 149; break;
                case 175: shift = 71; break;
                case 176: shift = 42; break;
                case 177: shift = 119; break;
                case 178: shift = 25; break;
                case 179: shift = 231; break;
                case 180: shift = 185; break;
                case 181: shift = 200; break;
                case 182: shift = 29; break;
                case 183: shift = 224; break;
                case 184: shift = 170; break;
                case 185: shift = 55; break;
                case 186: shift = 120; break;
                case 187: shift = 128; break;
                case 188: shift = 138; break;
                case 189: shift = 23; break;
                case 190: shift = 76; break;
                case 191: shift = 239; break;
                case 192: shift = 247; break;
                case 193: shift = 126; break;
                case 194: shift = 135; break;
                case 195: shift = 197; break;
                case 196: shift = 153; break;
                case 197: shift = 192; break;
                case 198: shift = 206; break;
                case 199: shift = 146; break;
                case 200: shift = 234; break;
                case 201: shift = 181; break;
                case 202: shift = 201; break;
                case 203: shift = 8; break;
                case 204: shift = 136; break;
                case 205: shift = 60; break;
                case 206: shift = 236; break;
                case 207: shift = 96; break;
                case 208: shift = 143; break;
                case 209: shift = 251; break;
                case 210: shift = 24; break;
                case 211: shift = 237; break;
                case 212: shift = 195; break;
                case 213: shift = 133; break;
                case 214: shift = 188; break;
                case 215: shift = 90; break;
                case 216: shift = 132; break;
                case 217: shift = 68; break;
                case 218: shift = 248; break;
                case 219: shift = 160; break;
                case 220: shift = 26; break;
                case 221: shift = 86; break;
                case 222: shift = 207; break;
                case 223: shift = 100; break;
                case 224: shift = 196; break;
                case 225: shift = 110; break;
                case 226: shift = 214; break;
                case 227: shift = 104; break;
                case 228: shift = 77; break;
                case 229: shift = 111; break;
                case 230: shift = 102; break;
                case 231: shift = 109; break;
                case 232: shift = 157; break;
                case 233: shift = 213; break;
                case 234: shift = 218; break;
                case 235: shift = 238; break;
                case 236: shift = 137; break;
                case 237: shift = 219; break;
                case 238: shift = 54; break;
                case 239: shift = 203; break;
                case 240: shift = 118; break;
                case 241: shift = 209; break;
                case 242: shift = 139; break;
                case 243: shift = 15; break;
                case 244: shift = 216; break;
                case 245: shift = 65; break;
                case 246: shift = 130; break;
                case 247: shift = 217; break;
                case 248: shift = 112; break;
                case 249: shift = 107; break;
                case 250: shift = 98; break;
                case 251: shift = 163; break;
                case 252: shift = 13; break;
                case 253: shift = 190; break;
                case 254: shift = 169; break;
                default: shift = 93; break;
            }
            // seed XOR key supplies two bytes: the low byte seeds the key for even positions and
            // the next byte seeds the key for odd positions.
            int mixed = seed ^ key;
            // Each seed byte minus the offset is wrapped into 0..255; for example a byte of 10
            // with an offset of 50 gives -40, which becomes 216.
            int lastKey = (mixed & 0xff) - shift;
            if (lastKey < 0) {
                lastKey += 256;
            }
            int lastKey2 = ((mixed & 0xffff) >>> 8) - shift;
            if (lastKey2 < 0) {
                lastKey2 += 256;
            }
            // Even and odd positions use separate rolling keys, and each key depends on the chars
            // already decoded at its own parity, so the chars must be processed in order.
            for (int i = 0; i < charArray.length; i++) {
                if (i % 2 == 0) {
                    charArray[i] = (char) (charArray[i] ^ lastKey);
                    // The key is rotated right by three bits within a byte and then mixed with the
                    // decoded char; for example 0x10 rotates to 0x02 before the XOR.
                    lastKey = ((lastKey >>> 3 | lastKey << 5) ^ charArray[i]) & 0xff;
                } else {
                    charArray[i] = (char) (charArray[i] ^ lastKey2);
                    lastKey2 = ((lastKey2 >>> 3 | lastKey2 << 5) ^ charArray[i]) & 0xff;
                }
            }
            // Interning lets equal decoded strings share one instance before the slot is cached.
            decodedStrings[slot] = new String(charArray).intern();
        }
        return decodedStrings[slot];
    }

    // unpacks the string table
    static {
        // Fills the 31-entry encoded table from two batches of length-prefixed segments, each
        // batch with its own first segment length and XOR value.
        final String[] encodedStrings2 = new String[31];
        int n = 0;
        String s = "";
        int length = "".length();
        // The first segment's length is given directly; later lengths are read from the char that
        // follows each segment.
        char c = '\u001b';
        int position = -1;
        int xorKey = 38;
        boolean lastBatch = false;
        while (true) {
            position++;
            // Position is advanced past the length char before the segment is cut out.
            final char[] charArray = s.substring(position, position + c).toCharArray();
            int index = 0;
            do {
                int salt;
                // Each char is XORed with the batch value combined with one of seven salts, chosen
                // by the char's index modulo 7.
                switch (index % 7) {
                    case 0: salt = 94; break;
                    case 1: salt = 7; break;
                    case 2: salt = 52; break;
                    case 3: salt = 23; break;
                    case 4: salt = 4; break;
                    case 5: salt = 62; break;
                    default: salt = 106; break;
                }
                charArray[index] = (char) (charArray[index] ^ (xorKey ^ salt));
                index++;
            } while (index < charArray.length);
            encodedStrings2[n++] = new String(charArray).intern();
            // After a segment, position points at the next length char; if it is still inside the
            // batch, that char becomes the next segment length.
            position += c;
            if (position < length) {
                c = s.charAt(position);
                continue;
            }
            // When the first batch runs out, the second batch starts with a new first length and
            // XOR value; once the second batch runs out too, the loop ends.
            if (lastBatch) {
                break;
            }
            lastBatch = true;
            s = "";
            length = "".length();
            c = '\r';
            position = -1;
            xorKey = 17;
        }
        // The decoded-string cache is created with the same 31 slots as the encoded table, all
        // empty until decrypt fills them.
        encodedStrings = encodedStrings2;
        decodedStrings = new String[31];
    }
}
