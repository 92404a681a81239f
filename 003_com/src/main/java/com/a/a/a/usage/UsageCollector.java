package com.a.a.a.usage;

import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;

// The licence dialogs' usage-statistics events and their fields.
class UsageCollector {
  static final VarargEventId CHOICE_DETAIL_EVENT = new VarargEventId("choice_detail");
  static final VarargEventId CHOICE_EVENT = new VarargEventId("choice");
  static final VarargEventId CLOSE_EVENT = new VarargEventId("close");
  static final VarargEventId DELETE_EVENT = new VarargEventId("delete");
  static final VarargEventId DETAIL_EVENT = new VarargEventId("detail");
  static final VarargEventId DIALOG_EVENT = new VarargEventId("dialog");
  static final VarargEventId DIALOG_START_EVENT = new VarargEventId("dialog_start");
  static final VarargEventId DISMISS_EVENT = new VarargEventId("dismiss");
  static final VarargEventId ENTRY_EVENT = new VarargEventId("entry");
  static final VarargEventId EXIT_EVENT = new VarargEventId("exit");
  static final VarargEventId INPUT_EVENT = new VarargEventId("input");
  static final VarargEventId NAVIGATE_EVENT = new VarargEventId("navigate");
  static final VarargEventId OPEN_EVENT = new VarargEventId("open");
  static final VarargEventId OPTIONS_EVENT = new VarargEventId("options");
  static final VarargEventId PAIR_EVENT = new VarargEventId("pair");
  static final VarargEventId PAYLOAD_EVENT = new VarargEventId("payload");
  static final VarargEventId PENDING_EVENT = new VarargEventId("pending");
  static final VarargEventId RECORD_EVENT = new VarargEventId("record");
  static final VarargEventId REQUEST_EVENT = new VarargEventId("request");
  static final VarargEventId SET_STATE_EVENT = new VarargEventId("set_state");
  static final VarargEventId START_EVENT = new VarargEventId("start");
  static final VarargEventId STOP_EVENT = new VarargEventId("stop");
  static final VarargEventId TARGET_EVENT = new VarargEventId("target");
  static final VarargEventId TOGGLE_EVENT = new VarargEventId("toggle");
  static final VarargEventId WITH_DETAIL_EVENT = new VarargEventId("with_detail");
  static final EventField<Boolean> ANTIALIASING = new EventField<>("antialiasing");
  static final EventField<Boolean> CURRENT = new EventField<>("current");
  static final EventField<Boolean> CURRENT_STATE = new EventField<>("current_state");
  static final EventField<DialogId> DIALOG = new EventField<>("dialog");
  static final EventField<Long> ELAPSED_TIME = new EventField<>("elapsed_time");
  static final EventField<Boolean> ENABLED = new EventField<>("enabled");
  static final EventField<UsageEvent> ENTRY = new EventField<>("entry");
  static final EventField<String> EXTRA_VALUE = new EventField<>("extra_value");
  static final EventField<FusInputEvent> INPUT = new EventField<>("input");
  static final EventField<LicenseCategory> LICENSE_CATEGORY = new EventField<>("license_category");
  static final EventField<Boolean> MIPMAPPING = new EventField<>("mipmapping");
  static final EventField<Options> OPTIONS = new EventField<>("options");
  static final EventField<Boolean> OVERFLOW = new EventField<>("overflow");
  static final EventField<Boolean> PARTIAL_UPDATE = new EventField<>("partial_update");
  static final EventField<Boolean> PRIORITY = new EventField<>("priority");
  static final EventField<Boolean> RECURSIVE = new EventField<>("recursive");
  static final EventField<Boolean> REMEMBER = new EventField<>("remember");
  static final EventField<ScreenType> SCREEN = new EventField<>("screen");
  static final EventField<Integer> SESSION_ID = new EventField<>("session_id");
  static final EventField<Boolean> STATE_ENABLED = new EventField<>("state_enabled");

  private static int[] flags;

  static int[] getFlags() {
    return flags;
  }

  static void setFlags(int[] value) {
    flags = value;
  }
}
