package com.intellij.ide.a.G;

import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class au extends com.intellij.ide.a.r {
	public static final Key<String> sessionKey;
	private com.intellij.ide.a.d transport;
	private com.intellij.ide.a.K listeners;
	private com.intellij.ide.dialogs.X connection;
	private final ConcurrentMap<String, vl> providers;
	private static final String[] encryptedStrings;
	private static final String[] decryptedStrings;

	static {
		long seed = 13119831412550L;
		String[] table = new String[13];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0005';
		int pos = -1;
		outer:
		while (true) {
			int xorKey = 26;
			pos++;
			String chunk = packed.substring(pos, pos + chunkLength);
			int stage = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int index = 0;
				do {
					int mask;
					switch (index % 7) {
						case 0:
							mask = 48;
							break;
						case 1:
							mask = 57;
							break;
						case 2:
							mask = 104;
							break;
						case 3:
							mask = 11;
							break;
						case 4:
							mask = 108;
							break;
						case 5:
							mask = 28;
							break;
						default:
							mask = 88;
							break;
					}
					chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
					index++;
				} while (index < chars.length);
				String decoded = new String(chars).intern();
				if (stage == 0) {
					table[count++] = decoded;
					if ((pos += chunkLength) < packedLength) {
						chunkLength = packed.charAt(pos);
					} else {
						encryptedStrings = table;
						decryptedStrings = new String[13];
						sessionKey = Key.create(decodeString(1293660900 + 12882, 1293660900 + 9466, (int) seed));
						break outer;
					}
				} else {
					table[count++] = decoded;
					if ((pos += chunkLength) < packedLength) {
						chunkLength = packed.charAt(pos);
						continue outer;
					}
					packed = "";
					packedLength = "".length();
					chunkLength = '\u0007';
					pos = -1;
				}
				xorKey = 81;
				pos++;
				chunk = packed.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
	}

	public au() {
		super();
		long seed = 72433820333538L;
		long productKey = seed ^ 0x2b693611ad71L;
		long listenersKey = seed ^ 0x1f7b1c1fffbdL;
		long transportKey = seed ^ 0xbb7ea243a46L;
		long nameKey = seed ^ 0x24fb4a475419L;
		long connectionKey = seed ^ 0x4186d16a60baL;
		long packed = seed ^ 0x4ea06a64afbdL;
		int packedHigh = (int) (packed >>> 48);
		int packedMiddle = (int) (packed << 16 >>> 32);
		int packedLow = (int) (packed << 48 >>> 48);
		String[] flags = vl.v_18();
		try {
			providers = new ConcurrentHashMap<>();
			vK handler = new vK();
			com.jetbrains.codeWithMe.model.f.c(8361062259231896242L, seed).set(null, handler);
			Object[] settingsArgs = com.jetbrains.codeWithMe.model.f.a(productKey,
					ApplicationNamesInfo.getInstance().getLowercaseProductName());
			Method settingsMethod = com.jetbrains.codeWithMe.model.f.d(8645835635715063578L, seed);
			com.intellij.ide.a.O settings;
			try {
				settings = (com.intellij.ide.a.O) settingsMethod.invoke(null, settingsArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			if (flags != null) {
				return;
			}
			if (settings == null) {
				settings = (com.intellij.ide.a.O) com.jetbrains.codeWithMe.model.f.c(8646065992770492690L, seed).get(null);
			}
			listeners = new vJ(settings, listenersKey);
			this.transport = new com.intellij.ide.a.d(transportKey, settings);
			Object[] nameArgs = com.jetbrains.codeWithMe.model.f.a(nameKey);
			Method nameMethod = com.jetbrains.codeWithMe.model.f.d(8387056906947238907L, seed);
			String name;
			try {
				name = (String) nameMethod.invoke(settings, nameArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			connection = new com.intellij.ide.dialogs.X((char) packedHigh, packedMiddle, (char) packedLow,
					new com.intellij.ide.a.a.n(name, connectionKey));
			com.jetbrains.codeWithMe.model.f.c(8376085307369080121L, seed).setBoolean(this, true);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static synchronized au getInstance(long key) {
		try {
			long existsKey = key ^ 0x6948b28f2758L;
			long existingKey = key ^ 0x6c5bf2862a26L;
			long packed = key ^ 0x57ad1b0b9cdcL;
			int packedHigh = (int) (packed >>> 48);
			int packedMiddle = (int) (packed << 16 >>> 32);
			int packedLow = (int) (packed << 48 >>> 48);
			String[] flags = vl.v_18();
			com.intellij.ide.a.r service;
			Object[] existsArgs = com.jetbrains.codeWithMe.model.f.a(existsKey);
			Method existsMethod = com.jetbrains.codeWithMe.model.f.d(7883552300482329741L, key);
			boolean exists;
			try {
				exists = (Boolean) existsMethod.invoke(null, existsArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			if (exists) {
				Object[] existingArgs = com.jetbrains.codeWithMe.model.f.a(existingKey);
				Method existingMethod = com.jetbrains.codeWithMe.model.f.d(7927440971789695617L, key);
				try {
					service = (com.intellij.ide.a.r) existingMethod.invoke(null, existingArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			} else {
				Object[] registerArgs = com.jetbrains.codeWithMe.model.f.a((char) packedHigh, packedMiddle, (char) packedLow, new au());
				Method registerMethod = com.jetbrains.codeWithMe.model.f.d(7884072779695372328L, key);
				try {
					service = (com.intellij.ide.a.r) registerMethod.invoke(null, registerArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			if (flags == null && !(service instanceof au)) {
				return null;
			}
			return (au) service;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public vl getOrCreate(String name, Function factory, long key) {
		try {
			Object map = com.jetbrains.codeWithMe.model.f.c(-9164750390555454801L, key).get(this);
			Object[] args = com.jetbrains.codeWithMe.model.f.a(name, factory);
			Method method = com.jetbrains.codeWithMe.model.f.d(-9164065649560272215L, key);
			Object result;
			try {
				result = method.invoke(map, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			return (vl) result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public vl getProvider(String name, long key) {
		try {
			Object map = com.jetbrains.codeWithMe.model.f.c(-2088975515767754371L, key).get(this);
			Object[] args = com.jetbrains.codeWithMe.model.f.a(name);
			Method method = com.jetbrains.codeWithMe.model.f.d(-2071823221905851261L, key);
			Object result;
			try {
				result = method.invoke(map, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			return (vl) result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public vl findProvider(String name, long key) {
		try {
			long providerCallKey = key ^ 0x14c4ce9f188dL;
			String[] flags = vl.v_18();
			Object map = com.jetbrains.codeWithMe.model.f.c(8818170547728164895L, key).get(this);
			Object[] args = com.jetbrains.codeWithMe.model.f.a(name);
			Method method = com.jetbrains.codeWithMe.model.f.d(8817227572902140575L, key);
			Object result;
			try {
				result = method.invoke(map, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			vl provider = (vl) result;
			if (flags != null) {
				return provider;
			}
			if (provider == null) {
				return provider;
			}
			Object[] callArgs = com.jetbrains.codeWithMe.model.f.a(providerCallKey);
			Method callMethod = com.jetbrains.codeWithMe.model.f.d(8817426624486096479L, key);
			try {
				callMethod.invoke(provider, callArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			return provider;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	@NotNull
	public Iterable v_4(char keyHigh, int keyMiddle, char keyLow) {
		try {
			long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
			Object[] args = com.jetbrains.codeWithMe.model.f.d();
			Method method = com.jetbrains.codeWithMe.model.f.d(-3738132372693358821L, key);
			List list;
			try {
				list = (List) method.invoke(null, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			if (keyHigh >= '\0' && list == null) {
				Object[] errorArgs = com.jetbrains.codeWithMe.model.f.a(0);
				Method errorMethod = com.jetbrains.codeWithMe.model.f.d(-3490830659945237363L, key);
				try {
					errorMethod.invoke(null, errorArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			return list;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public boolean G_3(long key) {
		try {
			String[] flags = vl.v_18();
			Object target = com.jetbrains.codeWithMe.model.f.c(4257041604412729707L, key).get(this);
			Object[] args = com.jetbrains.codeWithMe.model.f.d();
			Method method = com.jetbrains.codeWithMe.model.f.d(4263176660881019509L, key);
			boolean value;
			try {
				value = (Boolean) method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			if (flags == null) {
				value = !value;
			}
			return value;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public void v(@Nullable String title, @Nullable String message, com.intellij.ide.a.N event, long key) {}

	@Override
	public void v(@NotNull char keyHigh, int keyMiddle, char keyLow, @NotNull com.intellij.ide.a.t target) {
		try {
			long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
			if (target == null) {
				Object[] errorArgs = com.jetbrains.codeWithMe.model.f.a(1);
				Method errorMethod = com.jetbrains.codeWithMe.model.f.d(3461142203191593739L, key);
				try {
					errorMethod.invoke(null, errorArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public com.intellij.ide.a.j v_8(long key) {
		try {
			Object[] args = com.jetbrains.codeWithMe.model.f.a(com.jetbrains.codeWithMe.model.f.c(-3568985629878479422L,
					key).get(this));
			Method method = com.jetbrains.codeWithMe.model.f.d(-3569047057919076839L, key);
			try {
				return (com.intellij.ide.a.j) method.invoke(this, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private com.intellij.ide.a.j newHandler(com.intellij.ide.dialogs.X connection) {
		return new vs(this, connection);
	}

	@Override
	@NotNull
	public com.intellij.ide.a.d v_3(char keyHigh, int keyMiddle, char keyLow) {
		try {
			long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
			long packed = key ^ 0L;
			int packedHigh = (int) (packed >>> 48);
			int packedMiddle = (int) (packed << 16 >>> 32);
			int packedLow = (int) (packed << 48 >>> 48);
			String[] flags = vl.v_18();
			Object map = com.jetbrains.codeWithMe.model.f.c(-4392959856650317450L, key).get(this);
			Object[] valuesArgs = com.jetbrains.codeWithMe.model.f.d();
			Method valuesMethod = com.jetbrains.codeWithMe.model.f.d(-4392802721961681777L, key);
			Object values;
			try {
				values = valuesMethod.invoke(map, valuesArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] iteratorArgs = com.jetbrains.codeWithMe.model.f.d();
			Method iteratorMethod = com.jetbrains.codeWithMe.model.f.d(-4591019514187590796L, key);
			Iterator iterator;
			try {
				iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object first;
			found: {
				Object[] hasNextArgs = flags;
				if (keyLow >= '\0') {
					if (hasNextArgs != null) {
						first = iterator;
						break found;
					}
					hasNextArgs = com.jetbrains.codeWithMe.model.f.d();
				}
				Method hasNextMethod = com.jetbrains.codeWithMe.model.f.d(-4591222114638277020L, key);
				boolean hasNext;
				try {
					hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				if (hasNext) {
					Object[] nextArgs = com.jetbrains.codeWithMe.model.f.d();
					Method nextMethod = com.jetbrains.codeWithMe.model.f.d(-4591189770351250935L, key);
					try {
						first = nextMethod.invoke(iterator, nextArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					break found;
				}
				// No provider registered: fall back to the default transport
				com.intellij.ide.a.d fallback = (com.intellij.ide.a.d) com.jetbrains.codeWithMe.model.f.c(-4392701834229217885L,
						key).get(this);
				if (keyLow >= '\0' && fallback == null) {
					Object[] errorArgs = com.jetbrains.codeWithMe.model.f.a(3);
					Method errorMethod = com.jetbrains.codeWithMe.model.f.d(-4392887397760501750L, key);
					try {
						errorMethod.invoke(null, errorArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				return fallback;
			}
			vl provider = (vl) first;
			Object[] providerArgs = com.jetbrains.codeWithMe.model.f.a((char) packedHigh, packedMiddle, (char) packedLow);
			Method providerMethod = com.jetbrains.codeWithMe.model.f.d(-4552183722385199365L, key);
			com.intellij.ide.a.d result;
			try {
				result = (com.intellij.ide.a.d) providerMethod.invoke(provider, providerArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			if (keyLow >= '\0' && result == null) {
				Object[] errorArgs = com.jetbrains.codeWithMe.model.f.a(2);
				Method errorMethod = com.jetbrains.codeWithMe.model.f.d(-4392887397760501750L, key);
				try {
					errorMethod.invoke(null, errorArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			return result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public String v_6(char keyHigh, int keyMiddle, char keyLow) {
		try {
			long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
			long firstKey = key ^ 0x2be6df5f8241L;
			long secondKey = key ^ 0x4be1f7af0f71L;
			long textKey = key ^ 0x435e6a09e600L;
			Object[] firstArgs = com.jetbrains.codeWithMe.model.f.a(firstKey);
			Method firstMethod = com.jetbrains.codeWithMe.model.f.d(-4187055416505187232L, key);
			Object first;
			try {
				first = firstMethod.invoke(this, firstArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] secondArgs = com.jetbrains.codeWithMe.model.f.a(secondKey);
			Method secondMethod = com.jetbrains.codeWithMe.model.f.d(-4163200046507851492L, key);
			Object second;
			try {
				second = secondMethod.invoke(first, secondArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] textArgs = com.jetbrains.codeWithMe.model.f.a(textKey);
			Method textMethod = com.jetbrains.codeWithMe.model.f.d(-4143970852488271390L, key);
			String text;
			try {
				text = (String) textMethod.invoke(second, textArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			return text + decodeString(261091440 + 15642, -261091440 - 19835, (int) key);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	@NotNull
	public com.intellij.ide.a.K v_9(long key) {
		try {
			long providerKey = key ^ 0L;
			String[] flags = vl.v_18();
			Object map = com.jetbrains.codeWithMe.model.f.c(5163164313697523160L, key).get(this);
			Object[] valuesArgs = com.jetbrains.codeWithMe.model.f.d();
			Method valuesMethod = com.jetbrains.codeWithMe.model.f.d(5163251549941422113L, key);
			Object values;
			try {
				values = valuesMethod.invoke(map, valuesArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] iteratorArgs = com.jetbrains.codeWithMe.model.f.d();
			Method iteratorMethod = com.jetbrains.codeWithMe.model.f.d(4965008359365466074L, key);
			Iterator iterator;
			try {
				iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object first;
			found: {
				Object[] hasNextArgs = flags;
				if (key >= 0L) {
					if (hasNextArgs != null) {
						first = iterator;
						break found;
					}
					hasNextArgs = com.jetbrains.codeWithMe.model.f.d();
				}
				Method hasNextMethod = com.jetbrains.codeWithMe.model.f.d(4964830532727067338L, key);
				boolean hasNext;
				try {
					hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				if (hasNext) {
					Object[] nextArgs = com.jetbrains.codeWithMe.model.f.d();
					Method nextMethod = com.jetbrains.codeWithMe.model.f.d(4964934802784056999L, key);
					try {
						first = nextMethod.invoke(iterator, nextArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					break found;
				}
				// No provider registered: fall back to the default listeners
				com.intellij.ide.a.K fallback = (com.intellij.ide.a.K) com.jetbrains.codeWithMe.model.f.c(5162290863249481889L,
						key).get(this);
				if (key > 0L && fallback == null) {
					Object[] errorArgs = com.jetbrains.codeWithMe.model.f.a(5);
					Method errorMethod = com.jetbrains.codeWithMe.model.f.d(5163228473666665636L, key);
					try {
						errorMethod.invoke(null, errorArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				return fallback;
			}
			vl provider = (vl) first;
			Object[] providerArgs = com.jetbrains.codeWithMe.model.f.a(providerKey);
			Method providerMethod = com.jetbrains.codeWithMe.model.f.d(4933721797470242865L, key);
			com.intellij.ide.a.K result;
			try {
				result = (com.intellij.ide.a.K) providerMethod.invoke(provider, providerArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			if (key >= 0L && result == null) {
				Object[] errorArgs = com.jetbrains.codeWithMe.model.f.a(4);
				Method errorMethod = com.jetbrains.codeWithMe.model.f.d(5163228473666665636L, key);
				try {
					errorMethod.invoke(null, errorArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			return result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	@NotNull
	public Deferred v_12(long key) {
		try {
			long asyncKey = key ^ 0x8b3fd9709a8L;
			Object[] args = com.jetbrains.codeWithMe.model.f.a(asyncKey, GlobalScope.INSTANCE, (Supplier<List>) () -> {
				try {
					long seed = 60487884119140L;
					long loadKey = seed ^ 0x1c4658d36716L;
					long packed = seed ^ 0x7d921a0726deL;
					int packedHigh = (int) (packed >>> 48);
					int packedMiddle = (int) (packed << 16 >>> 32);
					int packedLow = (int) (packed << 48 >>> 48);
					String[] flags = vl.v_18();
					SmartList list = new SmartList();
					Object map = com.jetbrains.codeWithMe.model.f.c(-7027581112704381946L, seed).get(this);
					Object[] valuesArgs = com.jetbrains.codeWithMe.model.f.d();
					Method valuesMethod = com.jetbrains.codeWithMe.model.f.d(-7027384198002998785L, seed);
					Object values;
					try {
						values = valuesMethod.invoke(map, valuesArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					Object[] iteratorArgs = com.jetbrains.codeWithMe.model.f.d();
					Method iteratorMethod = com.jetbrains.codeWithMe.model.f.d(-7117523130478096892L, seed);
					Iterator iterator;
					try {
						iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					while (true) {
						Object[] hasNextArgs = com.jetbrains.codeWithMe.model.f.d();
						Method hasNextMethod = com.jetbrains.codeWithMe.model.f.d(-7117757032222094572L, seed);
						boolean hasNext;
						try {
							hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						if (!hasNext) {
							break;
						}
						Object[] nextArgs = com.jetbrains.codeWithMe.model.f.d();
						Method nextMethod = com.jetbrains.codeWithMe.model.f.d(-7117720109392449671L, seed);
						Object next;
						try {
							next = nextMethod.invoke(iterator, nextArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						vl provider = (vl) next;
						Object[] loadArgs = com.jetbrains.codeWithMe.model.f.a(loadKey);
						Method loadMethod = com.jetbrains.codeWithMe.model.f.d(-7095278087319556712L, seed);
						Deferred loading;
						try {
							loading = (Deferred) loadMethod.invoke(provider, loadArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						// Waits for the provider's result before it is collected
						Object[] awaitArgs = com.jetbrains.codeWithMe.model.f.a((char) packedHigh, loading, packedMiddle, (char) packedLow);
						Method awaitMethod = com.jetbrains.codeWithMe.model.f.d(-7033681678848344377L, seed);
						try {
							awaitMethod.invoke(null, awaitArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						if (flags != null) {
							return list;
						}
						Object[] addArgs = com.jetbrains.codeWithMe.model.f.a(loading.getCompleted());
						Method addMethod = com.jetbrains.codeWithMe.model.f.d(-7130719306997662422L, seed);
						try {
							addMethod.invoke(list, addArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}
					return list;
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			});
			Method method = com.jetbrains.codeWithMe.model.f.d(-473646886310052291L, key);
			Deferred deferred;
			try {
				deferred = (Deferred) method.invoke(null, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			if (key >= 0L && deferred == null) {
				Object[] errorArgs = com.jetbrains.codeWithMe.model.f.a(6);
				Method errorMethod = com.jetbrains.codeWithMe.model.f.d(-473055984010476948L, key);
				try {
					errorMethod.invoke(null, errorArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			return deferred;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static void scheduleCallback(Future future, @NotNull com.intellij.ide.a.i.vC callback, long key) {
		try {
			if (key <= 0L) {
				return;
			}
			if (callback == null) {
				Object[] errorArgs = com.jetbrains.codeWithMe.model.f.a(7);
				Method errorMethod = com.jetbrains.codeWithMe.model.f.d(-811926688076804168L, key);
				try {
					errorMethod.invoke(null, errorArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			SwingUtilities.invokeLater(new vB(future, callback));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Throws the formatted error for the given check code
	private static void throwFormatted(int code) {
		long seed = 5102885413842L;
		String[] flags = vl.v_18();
		String format;
		switch (code) {
			case 1:
			case 7:
				format = decodeString(-464249940 - 21004, -464249940 - 26085, (int) seed);
				break;
			default:
				format = decodeString(-464249940 - 21003, 464249940 + 17139, (int) seed);
				break;
		}

		int size;
		if (flags != null) {
			size = code;
		} else {
			switch (code) {
				case 1:
				case 7:
					size = 3;
					break;
				default:
					size = 2;
					break;
			}
		}

		Object[] args = new Object[size];
		if (flags == null) {
			switch (code) {
				case 1:
				case 7:
					args[0] = decodeString(-464249940 - 20998, 464249940 + 25745, (int) seed);
					break;
				default:
					args[0] = decodeString(-464249940 - 20997, 464249940 + 27901, (int) seed);
					break;
			}
		}

		switch (code) {
			default:
				args[1] = decodeString(-464249940 - 20999, 464249940 + 12336, (int) seed);
				if (flags == null) {
					break;
				}
			case 1:
			case 7:
				args[1] = decodeString(-464249940 - 21000, 464249940 + (char) -27946, (int) seed);
				if (flags == null) {
					break;
				}
			case 2:
			case 3:
				args[1] = decodeString(-464249940 - 20993, 464249940 + (char) -26111, (int) seed);
				if (flags == null) {
					break;
				}
			case 4:
			case 5:
				args[1] = decodeString(-464249940 - 20994, -464249940 + -(char) -28549, (int) seed);
				if (flags == null) {
					break;
				}
			case 6:
				args[1] = decodeString(-464249940 - 20995, -464249940 - 11573, (int) seed);
				break;
		}

		switch (code) {
			default:
				if (flags == null) {
					break;
				}
			case 1:
				args[2] = decodeString(-464249940 - 20996, 464249940 + (char) -30703, (int) seed);
				if (flags == null) {
					break;
				}
			case 7:
				args[2] = decodeString(-464249940 - 20989, 464249940 + (char) -29282, (int) seed);
				break;
		}

		String message = String.format(format, args);
		RuntimeException error;
		switch (code) {
			case 1:
			case 7:
				error = new IllegalArgumentException(message);
				break;
			default:
				error = new IllegalStateException(message);
				break;
		}
		throw error;
	}

	private static String decodeString(int id, int salt, int key) {
		int index = (id ^ key ^ 0xffffea71) & 0xffff;
		if (decryptedStrings[index] == null) {
			char[] chars = encryptedStrings[index].toCharArray();
			int tableKey;
			switch (chars[0] & 0xff) {
				case 0: tableKey = 216; break;
				case 1: tableKey = 201; break;
				case 2: tableKey = 19; break;
				case 3: tableKey = 199; break;
				case 4: tableKey = 240; break;
				case 5: tableKey = 8; break;
				case 6: tableKey = 208; break;
				case 7: tableKey = 210; break;
				case 8: tableKey = 123; break;
				case 9: tableKey = 13; break;
				case 10: tableKey = 196; break;
				case 11: tableKey = 83; break;
				case 12: tableKey = 186; break;
				case 13: tableKey = 246; break;
				case 14: tableKey = 17; break;
				case 15: tableKey = 211; break;
				case 16: tableKey = 151; break;
				case 17: tableKey = 134; break;
				case 18: tableKey = 237; break;
				case 19: tableKey = 229; break;
				case 20: tableKey = 85; break;
				case 21: tableKey = 236; break;
				case 22: tableKey = 52; break;
				case 23: tableKey = 175; break;
				case 24: tableKey = 145; break;
				case 25: tableKey = 115; break;
				case 26: tableKey = 88; break;
				case 27: tableKey = 74; break;
				case 28: tableKey = 187; break;
				case 29: tableKey = 181; break;
				case 30: tableKey = 61; break;
				case 31: tableKey = 135; break;
				case 32: tableKey = 34; break;
				case 33: tableKey = 108; break;
				case 34: tableKey = 173; break;
				case 35: tableKey = 15; break;
				case 36: tableKey = 168; break;
				case 37: tableKey = 64; break;
				case 38: tableKey = 107; break;
				case 39: tableKey = 161; break;
				case 40: tableKey = 215; break;
				case 41: tableKey = 44; break;
				case 42: tableKey = 138; break;
				case 43: tableKey = 90; break;
				case 44: tableKey = 195; break;
				case 45: tableKey = 124; break;
				case 46: tableKey = 39; break;
				case 47: tableKey = 20; break;
				case 48: tableKey = 248; break;
				case 49: tableKey = 178; break;
				case 50: tableKey = 73; break;
				case 51: tableKey = 153; break;
				case 52: tableKey = 127; break;
				case 53: tableKey = 165; break;
				case 54: tableKey = 212; break;
				case 55: tableKey = 69; break;
				case 56: tableKey = 144; break;
				case 57: tableKey = 14; break;
				case 58: tableKey = 56; break;
				case 59: tableKey = 71; break;
				case 60: tableKey = 243; break;
				case 61: tableKey = 252; break;
				case 62: tableKey = 146; break;
				case 63: tableKey = 131; break;
				case 64: tableKey = 158; break;
				case 65: tableKey = 180; break;
				case 66: tableKey = 149; break;
				case 67: tableKey = 111; break;
				case 68: tableKey = 238; break;
				case 69: tableKey = 58; break;
				case 70: tableKey = 54; break;
				case 71: tableKey = 94; break;
				case 72: tableKey = 133; break;
				case 73: tableKey = 91; break;
				case 74: tableKey = 213; break;
				case 75: tableKey = 228; break;
				case 76: tableKey = 143; break;
				case 77: tableKey = 163; break;
				case 78: tableKey = 118; break;
				case 79: tableKey = 159; break;
				case 80: tableKey = 110; break;
				case 81: tableKey = 148; break;
				case 82: tableKey = 132; break;
				case 83: tableKey = 244; break;
				case 84: tableKey = 255; break;
				case 85: tableKey = 5; break;
				case 86: tableKey = 6; break;
				case 87: tableKey = 114; break;
				case 88: tableKey = 116; break;
				case 89: tableKey = 62; break;
				case 90: tableKey = 119; break;
				case 91: tableKey = 154; break;
				case 92: tableKey = 249; break;
				case 93: tableKey = 156; break;
				case 94: tableKey = 164; break;
				case 95: tableKey = 233; break;
				case 96: tableKey = 220; break;
				case 97: tableKey = 0; break;
				case 98: tableKey = 47; break;
				case 99: tableKey = 21; break;
				case 100: tableKey = 251; break;
				case 101: tableKey = 160; break;
				case 102: tableKey = 49; break;
				case 103: tableKey = 121; break;
				case 104: tableKey = 209; break;
				case 105: tableKey = 169; break;
				case 106: tableKey = 27; break;
				case 107: tableKey = 239; break;
				case 108: tableKey = 219; break;
				case 109: tableKey = 33; break;
				case 110: tableKey = 166; break;
				case 111: tableKey = 67; break;
				case 112: tableKey = 206; break;
				case 113: tableKey = 26; break;
				case 114: tableKey = 60; break;
				case 115: tableKey = 182; break;
				case 116: tableKey = 84; break;
				case 117: tableKey = 126; break;
				case 118: tableKey = 117; break;
				case 119: tableKey = 167; break;
				case 120: tableKey = 155; break;
				case 121: tableKey = 50; break;
				case 122: tableKey = 245; break;
				case 123: tableKey = 31; break;
				case 124: tableKey = 250; break;
				case 125: tableKey = 198; break;
				case 126: tableKey = 226; break;
				case 127: tableKey = 53; break;
				case 128: tableKey = 55; break;
				case 129: tableKey = 203; break;
				case 130: tableKey = 7; break;
				case 131: tableKey = 189; break;
				case 132: tableKey = 80; break;
				case 133: tableKey = 25; break;
				case 134: tableKey = 136; break;
				case 135: tableKey = 205; break;
				case 136: tableKey = 65; break;
				case 137: tableKey = 170; break;
				case 138: tableKey = 4; break;
				case 139: tableKey = 218; break;
				case 140: tableKey = 22; break;
				case 141: tableKey = 253; break;
				case 142: tableKey = 51; break;
				case 143: tableKey = 76; break;
				case 144: tableKey = 150; break;
				case 145: tableKey = 147; break;
				case 146: tableKey = 104; break;
				case 147: tableKey = 18; break;
				case 148: tableKey = 57; break;
				case 149: tableKey = 32; break;
				case 150: tableKey = 3; break;
				case 151: tableKey = 221; break;
				case 152: tableKey = 79; break;
				case 153: tableKey = 162; break;
				case 154: tableKey = 247; break;
				case 155: tableKey = 137; break;
				case 156: tableKey = 40; break;
				case 157: tableKey = 35; break;
				case 158: tableKey = 217; break;
				case 159: tableKey = 172; break;
				case 160: tableKey = 106; break;
				case 161: tableKey = 176; break;
				case 162: tableKey = 98; break;
				case 163: tableKey = 24; break;
				case 164: tableKey = 1; break;
				case 165: tableKey = 82; break;
				case 166: tableKey = 9; break;
				case 167: tableKey = 72; break;
				case 168: tableKey = 63; break;
				case 169: tableKey = 140; break;
				case 170: tableKey = 222; break;
				case 171: tableKey = 122; break;
				case 172: tableKey = 200; break;
				case 173: tableKey = 128; break;
				case 174: tableKey = 185; break;
				case 175: tableKey = 125; break;
				case 176: tableKey = 102; break;
				case 177: tableKey = 41; break;
				case 178: tableKey = 224; break;
				case 179: tableKey = 179; break;
				case 180: tableKey = 214; break;
				case 181: tableKey = 2; break;
				case 182: tableKey = 42; break;
				case 183: tableKey = 36; break;
				case 184: tableKey = 29; break;
				case 185: tableKey = 207; break;
				case 186: tableKey = 11; break;
				case 187: tableKey = 78; break;
				case 188: tableKey = 152; break;
				case 189: tableKey = 242; break;
				case 190: tableKey = 81; break;
				case 191: tableKey = 48; break;
				case 192: tableKey = 28; break;
				case 193: tableKey = 174; break;
				case 194: tableKey = 171; break;
				case 195: tableKey = 227; break;
				case 196: tableKey = 86; break;
				case 197: tableKey = 105; break;
				case 198: tableKey = 100; break;
				case 199: tableKey = 188; break;
				case 200: tableKey = 139; break;
				case 201: tableKey = 191; break;
				case 202: tableKey = 77; break;
				case 203: tableKey = 194; break;
				case 204: tableKey = 87; break;
				case 205: tableKey = 59; break;
				case 206: tableKey = 112; break;
				case 207: tableKey = 177; break;
				case 208: tableKey = 190; break;
				case 209: tableKey = 202; break;
				case 210: tableKey = 66; break;
				case 211: tableKey = 12; break;
				case 212: tableKey = 109; break;
				case 213: tableKey = 43; break;
				case 214: tableKey = 75; break;
				case 215: tableKey = 223; break;
				case 216: tableKey = 141; break;
				case 217: tableKey = 16; break;
				case 218: tableKey = 183; break;
				case 219: tableKey = 103; break;
				case 220: tableKey = 10; break;
				case 221: tableKey = 193; break;
				case 222: tableKey = 197; break;
				case 223: tableKey = 45; break;
				case 224: tableKey = 235; break;
				case 225: tableKey = 89; break;
				case 226: tableKey = 120; break;
				case 227: tableKey = 234; break;
				case 228: tableKey = 230; break;
				case 229: tableKey = 70; break;
				case 230: tableKey = 68; break;
				case 231: tableKey = 101; break;
				case 232: tableKey = 97; break;
				case 233: tableKey = 93; break;
				case 234: tableKey = 30; break;
				case 235: tableKey = 95; break;
				case 236: tableKey = 37; break;
				case 237: tableKey = 241; break;
				case 238: tableKey = 113; break;
				case 239: tableKey = 254; break;
				case 240: tableKey = 231; break;
				case 241: tableKey = 130; break;
				case 242: tableKey = 38; break;
				case 243: tableKey = 225; break;
				case 244: tableKey = 46; break;
				case 245: tableKey = 157; break;
				case 246: tableKey = 184; break;
				case 247: tableKey = 232; break;
				case 248: tableKey = 142; break;
				case 249: tableKey = 23; break;
				case 250: tableKey = 192; break;
				case 251: tableKey = 92; break;
				case 252: tableKey = 129; break;
				case 253: tableKey = 204; break;
				case 254: tableKey = 99; break;
				default: tableKey = 96; break;
			}
			int mixed = salt ^ key;
			int evenKey = (mixed & 0xff) - tableKey;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((mixed & 0xffff) >>> 8) - tableKey;
			if (oddKey < 0) {
				oddKey += 256;
			}
			for (int pos = 0; pos < chars.length; pos++) {
				char ch = chars[pos];
				if (pos % 2 == 0) {
					chars[pos] = (char) (ch ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
				} else {
					chars[pos] = (char) (ch ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
				}
			}
			decryptedStrings[index] = new String(chars).intern();
		}
		return decryptedStrings[index];
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
