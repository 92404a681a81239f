/*
 * Routes calls on the vv interface through reflection, and keeps a static guard array and a lazily
 * decoded string table. Most methods work the same way: they read a target from this instance or
 * from a static member chosen by f.c for the key. They then resolve a Method through f.d, build
 * the argument array with f.a, and invoke it, unwrapping InvocationTargetException so the callee's
 * own exception surfaces. The static v(vv, long) sorts a value by a fixed chain of instanceof
 * tests and either returns a static member or unwraps the value and wraps it again through further
 * calls. The class initializer registers the guard array through v(r[]) and fills h, which c
 * decodes on demand into j; u formats such strings into an IllegalStateException. Failures in the
 * reflective methods leave unchanged through rethrow$.
 */
package com.intellij.ide.a.i.a.v;

import com.intellij.ide.dialogs.B;
import com.intellij.ide.a.i.dispatch.C;
import com.intellij.ide.a.i.dispatch.H;
import com.intellij.ide.a.i.dispatch.I;
import com.intellij.ide.a.i.dispatch.U;
import com.intellij.ide.a.i.dispatch.o;
import com.intellij.ide.a.i.dispatch.v6;
import com.intellij.ide.a.i.dispatch.vD;
import com.intellij.ide.a.i.dispatch.vO;
import com.intellij.ide.a.i.dispatch.vi;
import com.intellij.ide.a.i.dispatch.vp;
import com.intellij.ide.a.i.dispatch.vv;
import com.intellij.ide.a.i.dispatch.vx;
import com.intellij.ide.a.r;
import com.jetbrains.codeWithMe.model.f;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Delegates to the wrapped model; members are resolved reflectively by numeric key through f.
public abstract class p<M extends vv> implements vv {
   /**
    * Wrapped model handed to the constructor; final, so it stays the same for the life of this
    * wrapper, and protected so subclasses can read it directly.
    */
   protected final M a;
   // Guard array set during class initialization and checked against null throughout.
   private static r[] v;
   // Encoded string table filled by the static initializer.
   private static final String[] h;
   // Decoded strings, cached by index.
   private static final String[] j;

   // Decodes the packed chunks into the encoded string table.
   static {
      // Collects the unpacked strings chunk by chunk; its four slots cap how many chunks may be
      // decoded in total, and the filled array is published as h.
      String[] decoded = new String[4];
      // Next free slot in decoded, bumped once per finished chunk from either source.
      int count = 0;
      // First packed source; it is read as a run of chunks, each chunk after the first preceded by
      // one character that gives its length.
      String packed = "";
      // Length of the current source; a chunk boundary at or past it ends that source.
      int packedLength = ""
            .length();
      // Length of the first chunk, taken from the numeric code of this character literal; later
      // lengths are read from the source itself at each chunk boundary.
      char chunkLength = '*';
      // A fresh guard array is created before any decoding, so v() returns non-null from class
      // initialization on, unless v(r[]) later replaces it.
      r[] tables = new r[5];
      int position = -1;
      // Registered through the same public setter that outside callers use, so there is a single
      // place that writes the guard.
      v(tables);
      // Each pass of this loop starts a first-source chunk; the second source re-enters the inner
      // loops directly instead of coming back here.
      outer: while (true) {
         // Salt combined into every character of a first-source chunk; second-source chunks get a
         // different salt further down.
         int salt = 49;
         // position rests on the length character, or at -1 before the first chunk, so stepping
         // once lands on the chunk's first text character.
         position++;
         // Cuts out exactly chunkLength characters; a length that reaches past the end of the
         // source would throw StringIndexOutOfBoundsException.
         String chunk = packed.substring(position, position + chunkLength);
         // -1 marks a chunk from the first source and 0 one from the second; the completion switch
         // uses it to decide what follows the last chunk of each source.
         int stage = -1;
         while (true) {
            // Copied when a chunk starts, so the switch sees the stage of the chunk that has just
            // finished decoding, not one set afterwards.
            int stageSwitch = stage;
            int stageUnused = stage;
            // Characters are rewritten in place in this array, which then becomes the decoded
            // string.
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int charIndex = 0;
            int limit = charCount;
            char[] buffer = chars;
            int saltValue = salt;
            int pending;
            // pending only chooses whether the first step is a completion check or a decode; for
            // any chunk with at least one character both orders decode every character exactly
            // once.
            if (charCount <= 1) {
               pending = 0;
            } else {
               pending = 1;
            }
            // Alternates a completion check with a single-character decode until charIndex reaches
            // the chunk length.
            while (true) {
               if (pending != 0) {
                  int limitCopy = limit;
                  char[] bufferAlias = buffer;
                  int saltAlias = saltValue;
                  limit = limitCopy;
                  // charIndex has reached the chunk length, so every character of this chunk is
                  // decoded.
                  if (limitCopy <= charIndex) {
                     // Interned, so equal decoded strings share one instance.
                     String text = new String(buffer).intern();
                     int limitAlias = limit;
                     switch (stageSwitch) {
                        // Second-source chunk: after storing it, either read the next length and
                        // keep decoding, or publish the table and finish initialization.
                        case 0:
                           decoded[count++] = text;
                           if ((position += chunkLength) < packedLength) {
                              chunkLength = packed.charAt(position);
                              break;
                           }
                           // h is assigned only once the second source is exhausted; c reads h, so
                           // it can only work after this point.
                           h = decoded;
                           // Empty cache with the same four slots as h; c fills an entry on its
                           // first request.
                           j = new String[4];
                           break outer;
                        // First-source chunk: store it, then either continue with the next
                        // first-source chunk or switch to the second source.
                        default:
                           decoded[count++] = text;
                           if ((position += chunkLength) < packedLength) {
                              chunkLength = packed.charAt(position);
                              // More of the first source remains, so the outer loop restarts,
                              // which also resets the salt for first-source chunks.
                              continue outer;
                           }
                           // First source finished: the second source takes its place, with
                           // position reset and its own first chunk length.
                           packed = "";
                           packedLength = ""
                                 .length();
                           chunkLength = '\t';
                           position = -1;
                           break;
                     }
                     // Salt for second-source chunks; stage 0 makes the completion switch take the
                     // second-source branch when this chunk ends.
                     salt = 73;
                     position++;
                     // position was moved onto the length character above (or reset to -1 for the
                     // new source), so after the step it points at the next chunk's text.
                     chunk = packed.substring(position, position + chunkLength);
                     stage = 0;
                     // Leaves the character loop so the middle loop restarts with the new chunk,
                     // salt and stage.
                     break;
                  }
                  // Not finished, so the next step decodes one character.
                  pending = 0;
                  continue;
               }
               int mask = saltValue;
               char[] target = buffer;
               int slot = charIndex;
               while (true) {
                  char[] targetAlias = target;
                  int slotAlias = slot;
                  int maskAlias = mask;
                  char current = target[slot];
                  int key;
                  // The per-character key depends on the character's position modulo seven, so
                  // equal characters at different offsets decode to different results.
                  switch (charIndex % 7) {
                     case 0:
                        key = 38;
                        break;
                     case 1:
                        key = 21;
                        break;
                     case 2:
                        key = 114;
                        break;
                     case 3:
                        key = 14;
                        break;
                     case 4:
                        key = 61;
                        break;
                     case 5:
                        key = 117;
                        break;
                     default:
                        key = 52;
                        break;
                  }
                  // Each character is XORed once with the salt combined with its position key; the
                  // counter is advanced right after, so the completion test sees how many
                  // characters are done.
                  targetAlias[slotAlias] = (char) (current ^ (maskAlias ^ key));
                  charIndex++;
                  // Both salts used above are non-zero, so each decode step handles exactly one
                  // character and returns to the completion check.
                  if (saltValue != 0) {
                     pending = 1;
                     break;
                  }
                  mask = saltValue;
                  target = buffer;
                  slot = saltValue;
               }
            }
         }
      }
   }

   /**
    * Stores the wrapped model; by the time this runs the class initializer has already registered
    * the guard array and filled the string table.
    */
   protected p(M delegate) {
      this.a = delegate;
   }

   /**
    * Rebuilds a 64-bit key from three parts: keyHigh fills bits 48-63, keyMiddle bits 16-47 and
    * keyLow bits 0-15. For keyHigh 1, keyMiddle 2 and keyLow 3 the key is 0x0001000000020003. The
    * member f.c selects for that key is read from this instance and cast to vv, so a value of
    * another type fails with ClassCastException.
    */
   public vv v_5(char keyHigh, int keyMiddle, char keyLow) {
      try {
         // keyMiddle is shifted up by 32 before the unsigned shift down by 16, which drops its
         // sign extension: a keyMiddle of -1 contributes 0x0000FFFFFFFF0000 and leaves the other
         // parts untouched. keyLow is trimmed the same way with shifts of 48.
         return (vv) f.c(1913984584401570056L, (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48)
               .get(this);
      } catch (Throwable thrown) {
         // rethrow$ throws the caught throwable itself, so callers see the original exception
         // type, checked ones included; the leading throw only lets the method end without a
         // return.
         throw rethrow$(thrown);
      }
   }

   /**
    * Returns the event the AWT event queue is dispatching on the calling thread when it is an
    * ActionEvent, and null otherwise; a null current event fails the instanceof test and also
    * gives null. When the guard array is null the type test is skipped and the event is cast
    * directly, so null still yields null but an event of another type would throw
    * ClassCastException.
    */
   @Nullable
   protected ActionEvent v_6(long key) {
      r[] tables = v();
      AWTEvent currentEvent = EventQueue.getCurrentEvent();
      r[] tablesCopy = tables;
      AWTEvent event;
      label1: {
         IllegalStateException failure;
         try {
            event = currentEvent;
            if (tablesCopy == null) {
               break label1;
            }
            if (!(event instanceof ActionEvent)) {
               return null;
            }
         } catch (IllegalStateException caught) {
            // An IllegalStateException here goes through b, which returns it unchanged, and the
            // nested catch only rethrows that same object, so the caller sees the original
            // exception.
            try {
               throw b(caught);
            } catch (IllegalStateException inner) {
               failure = inner;
               throw b(failure);
            }
         }
         // Reached only when the event is an ActionEvent and the guard is set; the cast below runs
         // outside the try.
         try {
            event = currentEvent;
            break label1;
         } catch (IllegalStateException caught) {
            failure = caught;
         }
         throw b(failure);
      }
      return (ActionEvent) event;
   }

   /**
    * Reads a target object from this instance through the member f.c picks for key, invokes on it
    * the method f.d picks, with an argument array built from key, and returns the B it gives. For
    * a positive key a null result also triggers a static call whose arguments are built from 0; if
    * that call returns normally the null is still returned.
    */
   @Override
   @NotNull
   public B v(long key) {
      try {
         // XOR with zero leaves the key as it is; this value goes into the argument array, while
         // the lookups use key directly.
         long mixedKey = key ^ 0L;

         try {
            Object target = f.c(7141185900775157917L, key).get(this);
            Object[] args = f.a(mixedKey);
            Method method = f.d(7241324769277557095L, key);

            B result;
            try {
               // invoke wraps anything the callee throws in InvocationTargetException; unwrapping
               // here lets the callee's own exception reach the caller through rethrow$.
               result = (B) method.invoke(target, args);
            } catch (InvocationTargetException invocation) {
               throw invocation.getTargetException();
            }

            // Zero and negative keys skip the check, so for them a null result goes straight back
            // to the caller.
            if (key > 0L && result == null) {
               Object[] checkArgs = f.a(0);
               // The check method is invoked with a null receiver, so it has to be static.
               Method check = f.d(7169502537010104795L, key);

               try {
                  check.invoke(null, checkArgs);
               } catch (InvocationTargetException invocation) {
                  throw invocation.getTargetException();
               }
            }

            return result;
         } catch (IllegalStateException caught) {
            throw b(caught);
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Turns an enum state into one of two static values. It invokes a method on this instance to
    * get a B, looks up the state's ordinal in an int array read from a static member, and picks a
    * static member by the case number stored there.
    */
   @NotNull
   protected com.intellij.ide.a.p.v v_7(long key) {
      try {
         // The key XORed with a fixed mask; only this mixed form goes into the argument array,
         // while every lookup through f.c and f.d uses the raw key.
         long mixedKey = key ^ 0x3e6c2d5a926L;
         com.intellij.ide.a.p.v result;
         label1: {
            label2: {
               try {
                  // Indexed by ordinal: each entry holds the case number for that constant, and an
                  // ordinal beyond the array's end would throw ArrayIndexOutOfBoundsException.
                  int[] ordinalMap = (int[]) f.c(-3865842049658100178L, key).get(null);
                  Object[] args = f.a(mixedKey);
                  Method method = f.d(-3865891077193814183L, key);

                  B state;
                  try {
                     // Invoked on this itself, not on a member read from it; a null state would
                     // throw NullPointerException at ordinal() below.
                     state = (B) method.invoke(this, args);
                  } catch (InvocationTargetException invocation) {
                     throw invocation.getTargetException();
                  }

                  // Case 1 breaks past the first lookup to the second one, case 2 falls through to
                  // the first; any other entry, including a 0 for a constant the array does not
                  // cover, throws IncompatibleClassChangeError.
                  switch (ordinalMap[state.ordinal()]) {
                     case 1:
                        break label2;
                     case 2:
                        break;
                     default:
                        throw new IncompatibleClassChangeError();
                  }
               } catch (IllegalStateException caught) {
                  throw b(caught);
               }
               // Result for case 2, read from a static member.
               result = (com.intellij.ide.a.p.v) f.c(-3514027137453559130L, key).get(null);
               break label1;
            }
            // Result for case 1, read from a different static member.
            result = (com.intellij.ide.a.p.v) f.c(-3660378536087957723L, key).get(null);
         }

         try {
            // A null result runs a static check with arguments built from 1; the test is key >= 0
            // here, so unlike v(long) a zero key also takes the check.
            if (key >= 0L && result == null) {
               Object[] checkArgs = f.a(1);
               Method check = f.d(-3866002229187419907L, key);

               try {
                  check.invoke(null, checkArgs);
               } catch (InvocationTargetException invocation) {
                  throw invocation.getTargetException();
               }
            }
            return result;
         } catch (IllegalStateException caught) {
            throw b(caught);
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Reads a value from this instance, pairs it with the key XORed by a fixed mask, and passes
    * both to a static method; that method's nullable result is returned unchanged.
    */
   @Nullable
   public com.intellij.ide.a.p.n v_8(long key) {
      try {
         // The value read through f.c comes first and the mixed key second; both lookups still use
         // the raw key.
         Object[] args = f.a(f.c(4334880905624907695L, key).get(this), key ^ 0x36e354a1ff1aL);
         Method method = f.d(4333877710801097944L, key);

         try {
            return (com.intellij.ide.a.p.n) method.invoke(null, args);
         } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @Nullable
   protected static com.intellij.ide.a.p.n v(@Nullable vv value, long key) {
      try {
         // The mixed key is split into three parts for the unwrap calls: bits 48-63, 16-47 and
         // 0-15. A mixed key of 0x0001000000020003 gives keyHigh 1, keyMiddle 2 and keyLow 3.
         long mixedKey = key ^ 0x4bb0d1f67830L;
         int keyHigh = (int) (mixedKey >>> 48);
         int keyMiddle = (int) (mixedKey << 16 >>> 32);
         int keyLow = (int) (mixedKey << 48 >>> 48);
         // The unchanged key, handed to the wrapping method alongside each unwrapped result.
         long wrapKey = key ^ 0L;
         r[] tables = v();
         boolean matches;
         label1: {
            label2: {
               IllegalStateException vOFailure;
               try {
                  matches = value instanceof vO;
                  // With the guard array null, control jumps past the U test, so later checks see
                  // the vO result instead of a fresh test.
                  if (tables == null) {
                     break label1;
                  }
                  if (!matches) {
                     break label2;
                  }
               } catch (IllegalStateException caught) {
                  try {
                     throw b(caught);
                  } catch (IllegalStateException inner) {
                     vOFailure = inner;
                     throw b(vOFailure);
                  }
               }
               try {
                  // vO match: a static member is returned and no method is called on value.
                  return (com.intellij.ide.a.p.n) f.c(-4374557553328463634L, key).get(null);
               } catch (IllegalStateException caught) {
                  vOFailure = caught;
               }
               throw b(vOFailure);
            }
            // Reached only when value is not a vO; this U result decides the next return.
            matches = value instanceof U;
         }
         IllegalStateException iFailure;
         IllegalStateException iRethrown;
         label3: {
            r[] tablesCopy;
            label4: {
               label5: {
                  label6: {
                     IllegalStateException upperUFailure;
                     try {
                        tablesCopy = tables;
                        // Each level checks the key sign first, then the guard, then the previous
                        // type test. A positive key with the guard set either returns for a match
                        // or runs the next test; a non-positive key or a null guard skips that
                        // level, so a later level may act on an earlier test's result.
                        if (key <= 0L) {
                           break label4;
                        }
                        if (tablesCopy == null) {
                           break label5;
                        }
                        if (!matches) {
                           break label6;
                        }
                     } catch (IllegalStateException caught) {
                        try {
                           throw b(caught);
                        } catch (IllegalStateException inner) {
                           upperUFailure = inner;
                           throw b(upperUFailure);
                        }
                     }
                     try {
                        // U match, with its own static member.
                        return (com.intellij.ide.a.p.n) f.c(-4120667749512564385L, key).get(null);
                     } catch (IllegalStateException caught) {
                        upperUFailure = caught;
                     }
                     throw b(upperUFailure);
                  }
                  matches = value instanceof I;
               }
               try {
                  // tablesCopy is refreshed from the same guard array before every level, so it
                  // always equals tables.
                  tablesCopy = tables;
               } catch (IllegalStateException caught) {
                  // An IllegalStateException here is carried out of the nest and rethrown
                  // unchanged by the throw b pair for this level near the end of the method.
                  iFailure = caught;
                  break label3;
               }
            }
            IllegalStateException cFailure;
            IllegalStateException cRethrown;
            label7: {
               label8: {
                  label9: {
                     label10: {
                        try {
                           if (key <= 0L) {
                              break label8;
                           }
                           if (tablesCopy == null) {
                              break label9;
                           }
                           if (!matches) {
                              break label10;
                           }
                        } catch (IllegalStateException caught) {
                           iFailure = caught;
                           break label3;
                        }
                        try {
                           return (com.intellij.ide.a.p.n) f.c(-4120563570458562264L, key).get(null);
                        } catch (IllegalStateException caught) {
                           iRethrown = caught;
                           throw b(iRethrown);
                        }
                     }
                     matches = value instanceof C;
                  }
                  try {
                     tablesCopy = tables;
                  } catch (IllegalStateException caught) {
                     cFailure = caught;
                     break label7;
                  }
               }
               IllegalStateException vpFailure;
               IllegalStateException vpRethrown;
               label11: {
                  label12: {
                     label13: {
                        label14: {
                           try {
                              if (key < 0L) {
                                 break label12;
                              }
                              if (tablesCopy == null) {
                                 break label13;
                              }
                              if (!matches) {
                                 break label14;
                              }
                           } catch (IllegalStateException caught) {
                              cFailure = caught;
                              break label7;
                           }
                           try {
                              // C match, returning the member it shares with I.
                              return (com.intellij.ide.a.p.n) f.c(-4120563570458562264L, key).get(null);
                           } catch (IllegalStateException caught) {
                              cRethrown = caught;
                              throw b(cRethrown);
                           }
                        }
                        // vp is tested only after C failed.
                        matches = value instanceof vp;
                     }
                     try {
                        tablesCopy = tables;
                     } catch (IllegalStateException caught) {
                        vpFailure = caught;
                        break label11;
                     }
                  }
                  IllegalStateException vxFailure;
                  IllegalStateException vxRethrown;
                  label15: {
                     label16: {
                        label17: {
                           label18: {
                              try {
                                 if (key < 0L) {
                                    break label16;
                                 }
                                 if (tablesCopy == null) {
                                    break label17;
                                 }
                                 if (!matches) {
                                    break label18;
                                 }
                              } catch (IllegalStateException caught) {
                                 vpFailure = caught;
                                 break label11;
                              }
                              try {
                                 // vp match, with its own static member.
                                 return (com.intellij.ide.a.p.n) f.c(-4373649061650453769L, key).get(null);
                              } catch (IllegalStateException caught) {
                                 vpRethrown = caught;
                                 throw b(vpRethrown);
                              }
                           }
                           // vx is tested only after vp failed.
                           matches = value instanceof vx;
                        }
                        try {
                           tablesCopy = tables;
                        } catch (IllegalStateException caught) {
                           vxFailure = caught;
                           break label15;
                        }
                     }
                     IllegalStateException lowerUFailure;
                     IllegalStateException lowerURethrown;
                     label19: {
                        label20: {
                           label21: {
                              label22: {
                                 try {
                                    if (key <= 0L) {
                                       break label20;
                                    }
                                    if (tablesCopy == null) {
                                       break label21;
                                    }
                                    if (!matches) {
                                       break label22;
                                    }
                                 } catch (IllegalStateException caught) {
                                    vxFailure = caught;
                                    break label15;
                                 }
                                 try {
                                    // vx match, with its own static member.
                                    return (com.intellij.ide.a.p.n) f.c(-4120775982228173350L, key).get(null);
                                 } catch (IllegalStateException caught) {
                                    vxRethrown = caught;
                                    throw b(vxRethrown);
                                 }
                              }
                              // u is tested only after vx failed.
                              matches = value instanceof com.intellij.ide.a.i.a.u;
                           }
                           try {
                              tablesCopy = tables;
                           } catch (IllegalStateException caught) {
                              lowerUFailure = caught;
                              break label19;
                           }
                        }
                        IllegalStateException viFailure;
                        IllegalStateException viRethrown;
                        label23: {
                           label24: {
                              label25: {
                                 label26: {
                                    try {
                                       if (key < 0L) {
                                          break label24;
                                       }
                                       if (tablesCopy == null) {
                                          break label25;
                                       }
                                       if (!matches) {
                                          break label26;
                                       }
                                    } catch (IllegalStateException caught) {
                                       lowerUFailure = caught;
                                       break label19;
                                    }
                                    try {
                                       // u match, with its own static member.
                                       return (com.intellij.ide.a.p.n) f.c(-4374627841069568489L, key)
                                             .get(null);
                                    } catch (IllegalStateException caught) {
                                       lowerURethrown = caught;
                                       throw b(lowerURethrown);
                                    }
                                 }
                                 // vi is tested only after u failed.
                                 matches = value instanceof vi;
                              }
                              try {
                                 tablesCopy = tables;
                              } catch (IllegalStateException caught) {
                                 viFailure = caught;
                                 break label23;
                              }
                           }
                           IllegalStateException vDFailure;
                           IllegalStateException vDRethrown;
                           label27: {
                              label28: {
                                 label29: {
                                    label30: {
                                       try {
                                          if (key < 0L) {
                                             break label28;
                                          }
                                          if (tablesCopy == null) {
                                             break label29;
                                          }
                                          if (!matches) {
                                             break label30;
                                          }
                                       } catch (IllegalStateException caught) {
                                          viFailure = caught;
                                          break label23;
                                       }
                                       try {
                                          // vi match; vD below returns the same static member.
                                          return (com.intellij.ide.a.p.n) f.c(-4306051197662495984L, key)
                                                .get(null);
                                       } catch (IllegalStateException caught) {
                                          viRethrown = caught;
                                          throw b(viRethrown);
                                       }
                                    }
                                    // vD is tested only after vi failed.
                                    matches = value instanceof vD;
                                 }
                                 try {
                                    tablesCopy = tables;
                                 } catch (IllegalStateException caught) {
                                    vDFailure = caught;
                                    break label27;
                                 }
                              }
                              IllegalStateException oFailure;
                              IllegalStateException oRethrown;
                              label31: {
                                 label32: {
                                    label33: {
                                       label34: {
                                          try {
                                             if (key < 0L) {
                                                break label32;
                                             }
                                             if (tablesCopy == null) {
                                                break label33;
                                             }
                                             if (!matches) {
                                                break label34;
                                             }
                                          } catch (IllegalStateException caught) {
                                             vDFailure = caught;
                                             break label27;
                                          }
                                          try {
                                             // vD match, returning the member it shares with vi.
                                             return (com.intellij.ide.a.p.n) f.c(-4306051197662495984L,
                                                   key).get(null);
                                          } catch (IllegalStateException caught) {
                                             vDRethrown = caught;
                                             throw b(vDRethrown);
                                          }
                                       }
                                       // o is tested only after vD failed; from here on a match
                                       // leads to calls on value instead of a plain static member.
                                       matches = value instanceof o;
                                    }
                                    try {
                                       tablesCopy = tables;
                                    } catch (IllegalStateException caught) {
                                       oFailure = caught;
                                       break label31;
                                    }
                                 }
                                 Object result;
                                 InvocationTargetException invocationFailure;
                                 label35: {
                                    label36: {
                                       label37: {
                                          IllegalStateException hFailure;
                                          IllegalStateException hRethrown;
                                          label38: {
                                             label39: {
                                                label40: {
                                                   label41: {
                                                      try {
                                                         if (key < 0L) {
                                                            break label39;
                                                         }
                                                         if (tablesCopy == null) {
                                                            break label40;
                                                         }
                                                         if (!matches) {
                                                            break label41;
                                                         }
                                                      } catch (IllegalStateException caught) {
                                                         oFailure = caught;
                                                         break label31;
                                                      }
                                                      try {
                                                         // o match. The arguments are the high part as a
                                                         // char, the middle part, a static member picked for
                                                         // o, and the low part as a char, the same layout as
                                                         // the four-argument instance v method of this class.
                                                         Object[] args = f.a((char) keyHigh, keyMiddle,
                                                               f.c(-4240886952250705767L, key).get(null),
                                                               (char) keyLow);
                                                         Method method = f.d(-4196283708388371638L, key);
                                                         Object unwrapped;
                                                         try {
                                                            // Invoked on value itself; the result is cast to vv
                                                            // for the wrap call, so a result of another type
                                                            // throws ClassCastException.
                                                            unwrapped = method.invoke(value, args);
                                                         } catch (InvocationTargetException invocation) {
                                                            throw invocation.getTargetException();
                                                         }
                                                         Object[] wrapArgs = f.a((vv) unwrapped, wrapKey);
                                                         // Static wrapping method that takes the same (vv,
                                                         // long) pair as this method's own parameters; what
                                                         // it returns is this method's result.
                                                         Method wrapMethod = f.d(-4377727314077045822L, key);
                                                         try {
                                                            return (com.intellij.ide.a.p.n) wrapMethod.invoke(null,
                                                                  wrapArgs);
                                                         } catch (InvocationTargetException invocation) {
                                                            throw invocation.getTargetException();
                                                         }
                                                      } catch (IllegalStateException caught) {
                                                         oRethrown = caught;
                                                         throw b(oRethrown);
                                                      }
                                                   }
                                                   // H is tested only after the o test failed.
                                                   matches = value instanceof H;
                                                }
                                                try {
                                                   // A non-positive key jumps straight to the final
                                                   // step, which then acts on the H result in place of
                                                   // a v6 test.
                                                   if (key <= 0L) {
                                                      break label37;
                                                   }
                                                   tablesCopy = tables;
                                                } catch (IllegalStateException caught) {
                                                   hFailure = caught;
                                                   break label38;
                                                }
                                             }
                                             label42: {
                                                try {
                                                   if (tablesCopy == null) {
                                                      break label37;
                                                   }
                                                   if (!matches) {
                                                      break label42;
                                                   }
                                                } catch (IllegalStateException caught) {
                                                   hFailure = caught;
                                                   break label38;
                                                }
                                                try {
                                                   // H match: the same call shape as the o case, with
                                                   // an H-specific static member.
                                                   Object[] args = f.a((char) keyHigh, keyMiddle,
                                                         f.c(-4281466547153783776L, key).get(null),
                                                         (char) keyLow);
                                                   Method method = f.d(-4196283708388371638L, key);
                                                   Object unwrapped;
                                                   try {
                                                      unwrapped = method.invoke(value, args);
                                                   } catch (InvocationTargetException invocation) {
                                                      throw invocation.getTargetException();
                                                   }
                                                   Object[] wrapArgs = f.a((vv) unwrapped, wrapKey);
                                                   Method wrapMethod = f.d(-4377727314077045822L, key);
                                                   try {
                                                      return (com.intellij.ide.a.p.n) wrapMethod.invoke(null,
                                                            wrapArgs);
                                                   } catch (InvocationTargetException invocation) {
                                                      throw invocation.getTargetException();
                                                   }
                                                } catch (IllegalStateException caught) {
                                                   hRethrown = caught;
                                                   throw b(hRethrown);
                                                }
                                             }
                                             try {
                                                // No earlier type matched; value is kept as the
                                                // result for the paths that skip the v6 call.
                                                result = value;
                                                // A positive key with the guard set runs the last
                                                // test, v6. A positive key with a null guard wraps
                                                // value as it is, and a non-positive key returns
                                                // value cast to n without wrapping.
                                                if (key > 0L) {
                                                   if (tables != null) {
                                                      matches = result instanceof v6;
                                                      break label37;
                                                   }
                                                   break label36;
                                                }
                                                break label35;
                                             } catch (IllegalStateException caught) {
                                                throw b(caught);
                                             }
                                          }
                                          // Rethrows an IllegalStateException caught in the H
                                          // checks; b returns it unchanged and the inner catch
                                          // only rethrows the same object.
                                          try {
                                             throw b(hFailure);
                                          } catch (IllegalStateException caught) {
                                             hRethrown = caught;
                                          }
                                          throw b(hRethrown);
                                       }
                                       try {
                                          // No type matched, so the method returns null; a null
                                          // value ends here too because instanceof is false for
                                          // null.
                                          if (!matches) {
                                             return null;
                                          }
                                          // v6 match: unwrap with a v6-specific static member,
                                          // then fall through to the shared wrap step.
                                          Object[] args = f.a((char) keyHigh, keyMiddle,
                                                f.c(-4237870096863978082L, key).get(null), (char) keyLow);
                                          Method method = f.d(-4196283708388371638L, key);
                                          Object unwrapped;
                                          try {
                                             unwrapped = method.invoke(value, args);
                                          } catch (InvocationTargetException invocation) {
                                             throw invocation.getTargetException();
                                          }
                                          result = (vv) unwrapped;
                                       } catch (IllegalStateException caught) {
                                          throw b(caught);
                                       }
                                    }
                                    // Shared wrap step for the v6 path and for value passed on
                                    // unchanged.
                                    Object[] args = f.a(result, wrapKey);
                                    Method method = f.d(-4377727314077045822L, key);
                                    try {
                                       result = method.invoke(null, args);
                                    } catch (InvocationTargetException invocation) {
                                       invocationFailure = invocation;
                                       throw invocationFailure.getTargetException();
                                    }
                                 }
                                 try {
                                    if (false) {
                                       throw (InvocationTargetException) null;
                                    }
                                    // Holds the wrapped result, or value itself when the wrap step
                                    // was skipped.
                                    return (com.intellij.ide.a.p.n) result;
                                 } catch (InvocationTargetException invocation) {
                                    invocationFailure = invocation;
                                 }
                                 throw invocationFailure.getTargetException();
                              }
                              // The throw blocks from here outward each rethrow, unchanged, the
                              // IllegalStateException saved at their own level, innermost level
                              // first.
                              try {
                                 throw b(oFailure);
                              } catch (IllegalStateException caught) {
                                 oRethrown = caught;
                              }
                              throw b(oRethrown);
                           }
                           try {
                              throw b(vDFailure);
                           } catch (IllegalStateException caught) {
                              vDRethrown = caught;
                           }
                           throw b(vDRethrown);
                        }
                        try {
                           throw b(viFailure);
                        } catch (IllegalStateException caught) {
                           viRethrown = caught;
                        }
                        throw b(viRethrown);
                     }
                     try {
                        throw b(lowerUFailure);
                     } catch (IllegalStateException caught) {
                        lowerURethrown = caught;
                     }
                     throw b(lowerURethrown);
                  }
                  try {
                     throw b(vxFailure);
                  } catch (IllegalStateException caught) {
                     vxRethrown = caught;
                  }
                  throw b(vxRethrown);
               }
               try {
                  throw b(vpFailure);
               } catch (IllegalStateException caught) {
                  vpRethrown = caught;
               }
               throw b(vpRethrown);
            }
            try {
               throw b(cFailure);
            } catch (IllegalStateException caught) {
               cRethrown = caught;
            }
            throw b(cRethrown);
         }
         try {
            throw b(iFailure);
         } catch (IllegalStateException caught) {
            iRethrown = caught;
         }
         throw b(iRethrown);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Forwards argument, key and value, in that order, to a method invoked on a target read from
    * this instance; nothing is returned, so only an exception reports failure.
    */
   @Override
   public void v(com.intellij.ide.a.i.a.g argument, long key, Object value) {
      try {
         long mixedKey = key ^ 0L;
         // The target member is chosen by key; the key also goes into the argument array
         // unchanged, since it is XORed with zero.
         Object target = f.c(-7429034808522454175L, key).get(this);
         Object[] args = f.a(argument, mixedKey, value);
         Method method = f.d(-7053884515981611972L, key);

         try {
            method.invoke(target, args);
         } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Packs the three key parts into one long, splits it again and forwards the parts, with
    * argument, to a method invoked on a target read from this instance, returning whatever that
    * method returns.
    */
   @Override
   public Object v(char keyHigh, int keyMiddle, com.intellij.ide.a.i.a.g argument, char keyLow) {
      try {
         // Packing then splitting is a round trip: keyHigh 1, keyMiddle 2 and keyLow 3 give key
         // 0x0001000000020003, and the shifts below recover 1, 2 and 3, so the callee sees the
         // caller's three parts.
         long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
         long mixedKey = key ^ 0L;
         int high = (int) (mixedKey >>> 48);
         // Shifting left by 16 drops the high part, and the unsigned shift right by 32 brings bits
         // 16-47 down; the int cast keeps all 32 of them, negative values included.
         int middle = (int) (mixedKey << 16 >>> 32);
         int low = (int) (mixedKey << 48 >>> 48);
         Object target = f.c(-4971153319449663355L, key).get(this);
         // The arguments keep the caller's order: high part, middle part, argument, low part.
         Object[] args = f.a((char) high, middle, argument, (char) low);
         Method method = f.d(-4759313579600581766L, key);

         try {
            return method.invoke(target, args);
         } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Forwards the key, the two g values and function, in that order, to a method invoked on a
    * target read from this instance, and returns its result cast to i; function is passed on
    * without being called here.
    */
   @Override
   public com.intellij.ide.a.i.a.i v(long key, com.intellij.ide.a.i.a.g first, com.intellij.ide.a.i.a.g second,
         Function function) {
      try {
         long mixedKey = key ^ 0L;
         Object target = f.c(-8006640977671044251L, key).get(this);
         Object[] args = f.a(mixedKey, first, second, function);
         Method method = f.d(-8033208680996561655L, key);

         try {
            return (com.intellij.ide.a.i.a.i) method.invoke(target, args);
         } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Same forwarding for three g values and a BiFunction, with the key last in the argument array
    * to match this method's parameter order.
    */
   @Override
   public com.intellij.ide.a.i.a.i v(com.intellij.ide.a.i.a.g first, com.intellij.ide.a.i.a.g second,
         com.intellij.ide.a.i.a.g third, BiFunction function, long key) {
      try {
         long mixedKey = key ^ 0L;
         Object target = f.c(873333643727495065L, key).get(this);
         Object[] args = f.a(first, second, third, function, mixedKey);
         Method method = f.d(898471024618155546L, key);

         try {
            return (com.intellij.ide.a.i.a.i) method.invoke(target, args);
         } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Forwards argument, key and consumer to a method invoked on a target read from this instance
    * and returns its i; the consumer is only passed on.
    */
   @Override
   public com.intellij.ide.a.i.a.i v(com.intellij.ide.a.i.a.g argument, long key, Consumer consumer) {
      try {
         long mixedKey = key ^ 0L;
         Object target = f.c(-5092265057868584237L, key).get(this);
         Object[] args = f.a(argument, mixedKey, consumer);
         Method method = f.d(-4636330079331222901L, key);

         try {
            return (com.intellij.ide.a.i.a.i) method.invoke(target, args);
         } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Forwards the two g values around the key, plus consumer, keeping this method's parameter
    * order in the argument array.
    */
   @Override
   public com.intellij.ide.a.i.a.i v(com.intellij.ide.a.i.a.g first, long key, com.intellij.ide.a.i.a.g second,
         Consumer consumer) {
      try {
         long mixedKey = key ^ 0L;
         Object target = f.c(-4367967267321376538L, key).get(this);
         Object[] args = f.a(first, mixedKey, second, consumer);
         Method method = f.d(-4219925296716716623L, key);

         try {
            return (com.intellij.ide.a.i.a.i) method.invoke(target, args);
         } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Builds a message from strings decoded by c and throws it as an IllegalStateException; it
    * never returns normally. The format string and first argument are fixed, and reason selects
    * the second argument: 1 picks one string and any other value a different one.
    */
   private static void u(int reason) {
      // Fixed key; only its low 32 bits reach c, through the int cast.
      long key = 79813927344846L;
      r[] tables = v();
      String format;
      Object[] formatArgs;
      label1: {
         IllegalStateException failure;
         label2: {
            IllegalStateException pending;
            label3: {
               try {
                  // Each c call passes a base constant plus a per-string offset; c maps these to a
                  // slot in the string table, which must be one of its four entries.
                  format = c(550100790 + 8122, 550100790 + 3399, (int) key);
                  formatArgs = new Object[2];
                  formatArgs[0] = c(550100790 + 8123, 550100790 - 16676, (int) key);
                  // With the guard array null, the second format argument is never set and stays
                  // null.
                  if (tables == null) {
                     break label1;
                  }
                  // Only reason 1 is singled out; any other value, zero and negatives included,
                  // takes the default string below.
                  switch (reason) {
                     case 1:
                        break label2;
                     default:
                        break;
                  }
               } catch (IllegalStateException caught) {
                  try {
                     throw b(caught);
                  } catch (IllegalStateException inner) {
                     pending = inner;
                     break label3;
                  }
               }
               try {
                  try {
                     formatArgs[1] = c(550100790 + 8124, 550100790 + 8014, (int) key);
                     if (tables == null) {
                        break label2;
                     }
                     break label1;
                  } catch (IllegalStateException caught) {
                     pending = caught;
                  }
               } catch (IllegalStateException caught) {
                  failure = caught;
                  throw b(failure);
               }
            }
            // Rethrows an IllegalStateException from the decode calls unchanged.
            try {
               throw b(pending);
            } catch (IllegalStateException caught) {
               failure = caught;
               throw b(failure);
            }
         }
         try {
            formatArgs[1] = c(550100790 + 8125, 550100790 - 11598, (int) key);
            break label1;
         } catch (IllegalStateException caught) {
            failure = caught;
         }
         throw b(failure);
      }
      // Formatting runs after all strings are decoded, so a bad format or argument count surfaces
      // as an IllegalFormatException from String.format instead of the IllegalStateException.
      String message = String.format(format, formatArgs);
      throw new IllegalStateException(message);
   }

   /**
    * Replaces the guard array read by v(); passing null makes v_6, the static v and u take their
    * null-guard branches. The class initializer calls this once with a new array, and because it
    * is public any caller may change the guard later.
    */
   public static void v(r[] tables) {
      v = tables;
   }

   /**
    * Returns the current guard array, or null if v(r[]) cleared it.
    */
   public static r[] v() {
      return v;
   }

   /**
    * Returns its argument unchanged, so throw b(e) throws e itself.
    */
   private static IllegalStateException b(IllegalStateException error) {
      return error;
   }

   // Decodes an entry of the string table and caches it.
   private static String c(int index, int seed, int key) {
      // slot keeps only the low 16 bits and must fall within the four-entry tables h and j; any
      // other value throws ArrayIndexOutOfBoundsException.
      int slot = (index ^ key ^ 0x643e) & 0xffff;
      // Each slot is decoded once; later calls find the cached string and skip straight to the
      // return.
      if (j[slot] == null) {
         // toCharArray returns a new array, so decoding in place leaves the encoded text in h
         // intact.
         char[] chars = h[slot].toCharArray();
         int offset;
         // The low byte of the first encoded character selects an offset from this fixed table;
         // cases 0 through 254 and the default cover every byte value.
         switch (chars[0] & 0xff) {
         case 0:
            offset = 52;
            break;
         case 1:
            offset = 165;
            break;
         case 2:
            offset = 84;
            break;
         case 3:
            offset = 171;
            break;
         case 4:
            offset = 101;
            break;
         case 5:
            offset = 126;
            break;
         case 6:
            offset = 25;
            break;
         case 7:
            offset = 120;
            break;
         case 8:
            offset = 113;
            break;
         case 9:
            offset = 42;
            break;
         case 10:
            offset = 245;
            break;
         case 11:
            offset = 169;
            break;
         case 12:
            offset = 82;
            break;
         case 13:
            offset = 57;
            break;
         case 14:
            offset = 213;
            break;
         case 15:
            offset = 184;
            break;
         case 16:
            offset = 111;
            break;
         case 17:
            offset = 190;
            break;
         case 18:
            offset = 240;
            break;
         case 19:
            offset = 44;
            break;
         case 20:
            offset = 54;
            break;
         case 21:
            offset = 178;
            break;
         case 22:
            offset = 137;
            break;
         case 23:
            offset = 91;
            break;
         case 24:
            offset = 32;
            break;
         case 25:
            offset = 61;
            break;
         case 26:
            offset = 218;
            break;
         case 27:
            offset = 229;
            break;
         case 28:
            offset = 40;
            break;
         case 29:
            offset = 235;
            break;
         case 30:
            offset = 9;
            break;
         case 31:
            offset = 88;
            break;
         case 32:
            offset = 162;
            break;
         case 33:
            offset = 230;
            break;
         case 34:
            offset = 168;
            break;
         case 35:
            offset = 160;
            break;
         case 36:
            offset = 149;
            break;
         case 37:
            offset = 228;
            break;
         case 38:
            offset = 106;
            break;
         case 39:
            offset = 45;
            break;
         case 40:
            offset = 232;
            break;
         case 41:
            offset = 77;
            break;
         case 42:
            offset = 119;
            break;
         case 43:
            offset = 180;
            break;
         case 44:
            offset = 182;
            break;
         case 45:
            offset = 239;
            break;
         case 46:
            offset = 156;
            break;
         case 47:
            offset = 2;
            break;
         case 48:
            offset = 157;
            break;
         case 49:
            offset = 128;
            break;
         case 50:
            offset = 132;
            break;
         case 51:
            offset = 170;
            break;
         case 52:
            offset = 219;
            break;
         case 53:
            offset = 23;
            break;
         case 54:
            offset = 29;
            break;
         case 55:
            offset = 254;
            break;
         case 56:
            offset = 56;
            break;
         case 57:
            offset = 244;
            break;
         case 58:
            offset = 7;
            break;
         case 59:
            offset = 112;
            break;
         case 60:
            offset = 252;
            break;
         case 61:
            offset = 122;
            break;
         case 62:
            offset = 99;
            break;
         case 63:
            offset = 203;
            break;
         case 64:
            offset = 11;
            break;
         case 65:
            offset = 18;
            break;
         case 66:
            offset = 6;
            break;
         case 67:
            offset = 75;
            break;
         case 68:
            offset = 17;
            break;
         case 69:
            offset = 102;
            break;
         case 70:
            offset = 85;
            break;
         case 71:
            offset = 251;
            break;
         case 72:
            offset = 69;
            break;
         case 73:
            offset = 81;
            break;
         case 74:
            offset = 28;
            break;
         case 75:
            offset = 187;
            break;
         case 76:
            offset = 159;
            break;
         case 77:
            offset = 95;
            break;
         case 78:
            offset = 24;
            break;
         case 79:
            offset = 107;
            break;
         case 80:
            offset = 124;
            break;
         case 81:
            offset = 65;
            break;
         case 82:
            offset = 220;
            break;
         case 83:
            offset = 39;
            break;
         case 84:
            offset = 188;
            break;
         case 85:
            offset = 123;
            break;
         case 86:
            offset = 130;
            break;
         case 87:
            offset = 131;
            break;
         case 88:
            offset = 21;
            break;
         case 89:
            offset = 117;
            break;
         case 90:
            offset = 141;
            break;
         case 91:
            offset = 53;
            break;
         case 92:
            offset = 5;
            break;
         case 93:
            offset = 175;
            break;
         case 94:
            offset = 177;
            break;
         case 95:
            offset = 191;
            break;
         case 96:
            offset = 246;
            break;
         case 97:
            offset = 236;
            break;
         case 98:
            offset = 150;
            break;
         case 99:
            offset = 36;
            break;
         case 100:
            offset = 143;
            break;
         case 101:
            offset = 10;
            break;
         case 102:
            offset = 31;
            break;
         case 103:
            offset = 238;
            break;
         case 104:
            offset = 135;
            break;
         case 105:
            offset = 243;
            break;
         case 106:
            offset = 116;
            break;
         case 107:
            offset = 144;
            break;
         case 108:
            offset = 4;
            break;
         case 109:
            offset = 181;
            break;
         case 110:
            offset = 151;
            break;
         case 111:
            offset = 158;
            break;
         case 112:
            offset = 35;
            break;
         case 113:
            offset = 76;
            break;
         case 114:
            offset = 227;
            break;
         case 115:
            offset = 155;
            break;
         case 116:
            offset = 127;
            break;
         case 117:
            offset = 209;
            break;
         case 118:
            offset = 197;
            break;
         case 119:
            offset = 205;
            break;
         case 120:
            offset = 142;
            break;
         case 121:
            offset = 172;
            break;
         case 122:
            offset = 222;
            break;
         case 123:
            offset = 27;
            break;
         case 124:
            offset = 167;
            break;
         case 125:
            offset = 192;
            break;
         case 126:
            offset = 62;
            break;
         case 127:
            offset = 210;
            break;
         case 128:
            offset = 93;
            break;
         case 129:
            offset = 72;
            break;
         case 130:
            offset = 216;
            break;
         case 131:
            offset = 115;
            break;
         case 132:
            offset = 59;
            break;
         case 133:
            offset = 108;
            break;
         case 134:
            offset = 248;
            break;
         case 135:
            offset = 100;
            break;
         case 136:
            offset = 98;
            break;
         case 137:
            offset = 8;
            break;
         case 138:
            offset = 96;
            break;
         case 139:
            offset = 92;
            break;
         case 140:
            offset = 136;
            break;
         case 141:
            offset = 242;
            break;
         case 142:
            offset = 183;
            break;
         case 143:
            offset = 114;
            break;
         case 144:
            offset = 67;
            break;
         case 145:
            offset = 41;
            break;
         case 146:
            offset = 37;
            break;
         case 147:
            offset = 89;
            break;
         case 148:
            offset = 154;
            break;
         case 149:
            offset = 49;
            break;
         case 150:
            offset = 26;
            break;
         case 151:
            offset = 193;
            break;
         case 152:
            offset = 58;
            break;
         case 153:
            offset = 201;
            break;
         case 154:
            offset = 46;
            break;
         case 155:
            offset = 51;
            break;
         case 156:
            offset = 186;
            break;
         case 157:
            offset = 217;
            break;
         case 158:
            offset = 68;
            break;
         case 159:
            offset = 104;
            break;
         case 160:
            offset = 14;
            break;
         case 161:
            offset = 145;
            break;
         case 162:
            offset = 194;
            break;
         case 163:
            offset = 33;
            break;
         case 164:
            offset = 48;
            break;
         case 165:
            offset = 249;
            break;
         case 166:
            offset = 139;
            break;
         case 167:
            offset = 118;
            break;
         case 168:
            offset = 87;
            break;
         case 169:
            offset = 202;
            break;
         case 170:
            offset = 250;
            break;
         case 171:
            offset = 231;
            break;
         case 172:
            offset = 121;
            break;
         case 173:
            offset = 148;
            break;
         case 174:
            offset = 79;
            break;
         case 175:
            offset = 152;
            break;
         case 176:
            offset = 166;
            break;
         case 177:
            offset = 208;
            break;
         case 178:
            offset = 129;
            break;
         case 179:
            offset = 195;
            break;
         case 180:
            offset = 64;
            break;
         case 181:
            offset = 161;
            break;
         case 182:
            offset = 224;
            break;
         case 183:
            offset = 105;
            break;
         case 184:
            offset = 176;
            break;
         case 185:
            offset = 30;
            break;
         case 186:
            offset = 3;
            break;
         case 187:
            offset = 199;
            break;
         case 188:
            offset = 225;
            break;
         case 189:
            offset = 80;
            break;
         case 190:
            offset = 174;
            break;
         case 191:
            offset = 185;
            break;
         case 192:
            offset = 71;
            break;
         case 193:
            offset = 241;
            break;
         case 194:
            offset = 16;
            break;
         case 195:
            offset = 0;
            break;
         case 196:
            offset = 179;
            break;
         case 197:
            offset = 97;
            break;
         case 198:
            offset = 164;
            break;
         case 199:
            offset = 22;
            break;
         case 200:
            offset = 173;
            break;
         case 201:
            offset = 109;
            break;
         case 202:
            offset = 207;
            break;
         case 203:
            offset = 86;
            break;
         case 204:
            offset = 103;
            break;
         case 205:
            offset = 110;
            break;
         case 206:
            offset = 19;
            break;
         case 207:
            offset = 247;
            break;
         case 208:
            offset = 253;
            break;
         case 209:
            offset = 38;
            break;
         case 210:
            offset = 212;
            break;
         case 211:
            offset = 63;
            break;
         case 212:
            offset = 134;
            break;
         case 213:
            offset = 70;
            break;
         case 214:
            offset = 234;
            break;
         case 215:
            offset = 255;
            break;
         case 216:
            offset = 94;
            break;
         case 217:
            offset = 163;
            break;
         case 218:
            offset = 226;
            break;
         case 219:
            offset = 12;
            break;
         case 220:
            offset = 211;
            break;
         case 221:
            offset = 147;
            break;
         case 222:
            offset = 78;
            break;
         case 223:
            offset = 204;
            break;
         case 224:
            offset = 214;
            break;
         case 225:
            offset = 153;
            break;
         case 226:
            offset = 140;
            break;
         case 227:
            offset = 73;
            break;
         case 228:
            offset = 20;
            break;
         case 229:
            offset = 206;
            break;
         case 230:
            offset = 74;
            break;
         case 231:
            offset = 55;
            break;
         case 232:
            offset = 60;
            break;
         case 233:
            offset = 83;
            break;
         case 234:
            offset = 196;
            break;
         case 235:
            offset = 133;
            break;
         case 236:
            offset = 223;
            break;
         case 237:
            offset = 47;
            break;
         case 238:
            offset = 233;
            break;
         case 239:
            offset = 13;
            break;
         case 240:
            offset = 221;
            break;
         case 241:
            offset = 200;
            break;
         case 242:
            offset = 215;
            break;
         case 243:
            offset = 125;
            break;
         case 244:
            offset = 138;
            break;
         case 245:
            offset = 15;
            break;
         case 246:
            offset = 43;
            break;
         case 247:
            offset = 34;
            break;
         case 248:
            offset = 1;
            break;
         case 249:
            offset = 146;
            break;
         case 250:
            offset = 198;
            break;
         case 251:
            offset = 237;
            break;
         case 252:
            offset = 50;
            break;
         case 253:
            offset = 90;
            break;
         case 254:
            offset = 189;
            break;
         default:
            offset = 66;
            break;
         }

         // offset is subtracted from two bytes of seed XOR key to give the starting values of the
         // two running keys.
         int base = offset;
         int mixed;
         // evenKey starts as the low byte of seed ^ key minus offset, wrapped into 0-255: a low
         // byte of 5 with an offset of 9 gives -4, corrected to 252.
         int evenKey = ((mixed = seed ^ key) & 0xff) - base;
         if (evenKey < 0) {
            evenKey += 256;
         }
         // oddKey uses the second byte, bits 8-15, with the same subtraction and wrap.
         int oddKey = ((mixed & 0xffff) >>> 8) - base;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even positions use evenKey and odd positions oddKey, so each running key advances only
         // on every second character.
         for (int pos = 0; pos < chars.length; pos++) {
            int parity = pos % 2;
            int at = pos;
            char current = chars[at];
            if (parity == 0) {
               // Both keys stay within 0-255, so only the low byte of each character changes.
               chars[at] = (char) (current ^ evenKey);
               // The key is rotated right by three within eight bits and then mixed with the
               // character just decoded, so each later even character depends on all earlier even
               // ones; for example 0x09 rotates to 0x21 before the XOR.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
            } else {
               chars[at] = (char) (current ^ oddKey);
               // The same update for the odd chain, independent of the even one.
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
            }
         }

         // Interned and stored, so repeat calls for this slot return the same instance without
         // decoding again.
         j[slot] = new String(chars).intern();
      }

      // The cache is keyed only by slot, so a later call for this slot returns the cached text
      // whatever seed and key it passes.
      return j[slot];
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so nothing is checked at run time and the original
      // throwable propagates, checked or not; the declared RuntimeException return type lets
      // callers write throw rethrow$(e).
      throw (T) thrown;
   }
}
