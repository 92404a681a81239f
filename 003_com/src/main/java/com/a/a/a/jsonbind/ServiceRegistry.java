package com.a.a.a.jsonbind;

import java.util.Map;
import java.util.function.Consumer;

/** The licence servers' services: runs a ticket request against the server of a key. */
public interface ServiceRegistry {
  <R> R execute(String key, Request<R> request, ResponseChecker<? super R> checker) throws Throwable;

  void remove(String key);

  UpdateOutcome update(String key, String ticketId, String scope, String subjectKey, boolean force, String token,
                       String reason, Consumer<StateProvider> stateHandler, UpdateRequest kind, Map<?, ?> attributes);

  /** One request: made with the server's parameters, again when {@code repeat}. */
  interface Request<R> {
    R call(Object params, boolean repeat) throws Throwable;
  }
}
