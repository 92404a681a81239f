package com.a.a.a.i.subscription;

import com.plugin.api.model.Descriptor;
import com.plugin.core.impl.AppContext;
import com.plugin.core.impl.Channel;
import com.plugin.core.impl.LicenseState;
import com.plugin.core.impl.dialogs.DialogSupport;
import com.evvitra.plugin.core.dialogs.EventSource;
import com.a.a.a.jsonbind.ReflectionHelper;
import com.plugin.core.impl.model.PanelUpdate;
import com.app.plugin.license.ui.AppHost;
import com.app.plugin.license.ui.ButtonType;
import com.app.plugin.license.ui.ComponentSource;
import com.app.plugin.license.ui.LicenseMode;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.v.v.vZ;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class SettingsDialog extends BaseActor
		implements DialogHandler {
	private static final Logger LOG = Logger.getInstance(SettingsDialog.class);
	@NotNull
	private final AppContext context;
	private final Map<Channel, SessionApi> panels;
	private final AppHost model;
	private final EventSource state;
	private final Executor executor = AppExecutorUtil.getAppExecutorService();
	private static final String[] encryptedStrings;
	private static final String[] decryptedStrings;

	SettingsDialog(long key, @NotNull AppContext context, @NotNull EventSource state, @NotNull AppHost model, @NotNull Map panels) {
		super(ButtonType.DIALOG);
		long restoreKey = key ^ 0x2754380e0ba2L;
		long initKey = key ^ 0x1dac682d141L;
		if (context == null) {
			buildErrorMessage(0);
		}

		if (state == null) {
			buildErrorMessage(1);
		}

		if (model == null) {
			buildErrorMessage(2);
		}

		if (panels == null) {
			buildErrorMessage(3);
		}

		this.context = context;
		this.panels = panels;
		this.model = model;
		this.state = state;
		this.restoreState(restoreKey);
		this.initialize(initKey);
	}

	@Override
	public void openDialog(long key) {
		this.state.open(key ^ 0x1fbe1813ec8aL, (vZ) null);
	}

	@Override
	public void onKeyEvent(char keyHigh, int keyMiddle, char keyLow) {
		DialogSupport.open(this.state, ((long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48) ^ 0x787c8c01875dL, true, null);
	}

	@Override
	public void applyChanges() {
		String flag = Env.flag();
		AppHost target = this.model;

		try {
			if (flag == null) {
				if (!target.isModified()) {
					return;
				}

				this.state.commit();
				target = this.model;
			}

			target.apply();
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}
	}

	@Override
	public void openLink(long key) {
		try {
			Executor executor = this.executor;
			Object[] arguments = ReflectionHelper.args((Runnable) () -> {
				try {
					long lookupKey = 134037937698644L;
					long urlKey = lookupKey ^ 0x2559f5bd58e9L;
					int urlHigh = (int) (urlKey >>> 48);
					int urlMiddle = (int) (urlKey << 16 >>> 32);
					int urlLow = (int) (urlKey << 48 >>> 48);

					try {
						Object[] urlArguments = ReflectionHelper.args((char) urlHigh, urlMiddle, (char) urlLow);
						Method urlMethod = ReflectionHelper.resolve(-5257732108962238517L, lookupKey);

						String url;
						try {
							url = (String) urlMethod.invoke((Object) null, urlArguments);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}

						BrowserUtil.browse(url);
					} catch (Exception e) {
						LOG.error(e);
					}
				} catch (Throwable t) {
					throw rethrow(t);
				}
			});
			Method execute = ReflectionHelper.resolve(319870107049724810L, key);

			try {
				execute.invoke(executor, arguments);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	private void restoreState(long key) {
		try {
			Channel selected = this.model.getSelectedChannel();
			if (selected == null) {
				return;
			}

			Map panelMap = this.panels;
			Object[] arguments = ReflectionHelper.args(selected);
			Method containsMethod = ReflectionHelper.resolve(87507308086572957L, key);

			boolean known;
			try {
				known = (Boolean) containsMethod.invoke(panelMap, arguments);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			if (known) {
				return;
			}

			throw new IllegalStateException(decodeString(-1743493140 + -(char) -8323, 1743493140 + (char) -29122, (int) key));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	private void initialize(long key) {
		try {
			long stateKey = key ^ 0x413815db32ccL;
			long bindKey = key ^ 0x57f461f4225cL;
			int bindHigh = (int) (bindKey >>> 48);
			int bindMiddle = (int) (bindKey << 16 >>> 32);
			int bindLow = (int) (bindKey << 48 >>> 48);
			long pairKey = key ^ 0x1c81b6ada16dL;
			long updateKey = key ^ 0x3696508ab731L;
			long panelKey = key ^ 0x74fde05dd9ecL;
			long modeKey = key ^ 0x413815db32ccL;
			long sourceKey = key ^ 0x3696508ab731L;
			long flowKey = key ^ 0x5add6689291fL;
			this.setProperty(PRIMARY_STATE, stateKey, StateMapper.map(this.state.getPrimaryState()));
			String flag = Env.flag();
			this.setProperty(SECONDARY_STATE, stateKey, StateMapper.map(this.state.getSecondaryState()));
			this.bindProperty(CURRENT_PANEL, (char) bindHigh, bindMiddle, SELECTED_CHANNEL, (Function<Channel, SessionApi>) channel -> {
				try {
					long lookupKey = 18702139294978L;
					long selectKey = lookupKey ^ 0x3a4758557e70L;
					String lookupFlag = Env.flag();
					Map panelMap = this.panels;
					Object[] lookupArguments = ReflectionHelper.args(channel);
					Method lookup = ReflectionHelper.resolve(-8846518880952751023L, lookupKey);

					Object result;
					try {
						result = lookup.invoke(panelMap, lookupArguments);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					SessionApi found = (SessionApi) result;
					if (lookupFlag == null && found instanceof ContainerNode) {
						((ContainerNode) found).onSelected(selectKey);
					}

					return found;
				} catch (Throwable t) {
					throw rethrow(t);
				}
			}, (char) bindLow);
			Channel selected = this.model.getSelectedChannel();

			if (flag == null && selected == null) {
				this.setProperty(READY, stateKey, Boolean.valueOf(true));
			} else {
				Object panel = selected;
				if (flag == null) {
					Map panelMap = this.panels;
					Object[] panelArguments = ReflectionHelper.args(selected);
					Method panelLookup = ReflectionHelper.resolve(-2607388161181470021L, key);

					try {
						panel = panelLookup.invoke(panelMap, panelArguments);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}

				ContainerNode container = (ContainerNode) panel;
				container.subscribeCombined(pairKey, EventType.EVENT, EventType.DESCRIPTOR, (Consumer<Pair>) pair -> {
					long readyKey = 0x27156856b30dL ^ 0x1c95e4ed5a29L;
					Event first = (Event) pair.first;
					String pairFlag = Env.flag();
					Descriptor second = (Descriptor) pair.second;

					boolean ready;
					if (pairFlag == null && first.isDisabled()) {
						ready = second != null;
					} else {
						Object value = pairFlag == null ? first.getValue() : first;
						ready = value != null || second != null;
					}

					this.setProperty(READY, readyKey, Boolean.valueOf(ready));
				});
				container.subscribe(updateKey, EventType.PANEL_UPDATE,
						(Consumer<PanelUpdate>) update -> this.publish(EventType.PANEL_UPDATE, 0x7bb06987b53cL ^ 0x4030e53c5c18L, update));
				if (flag != null) {
					this.setProperty(READY, stateKey, Boolean.valueOf(true));
				}
			}

			Map panelMap = this.panels;
			Object[] keysArguments = ReflectionHelper.noArgs();
			Method keysMethod = ReflectionHelper.resolve(-2618161597541739255L, key);

			Object channelKeys;
			try {
				channelKeys = keysMethod.invoke(panelMap, keysArguments);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			Object[] listArguments = ReflectionHelper.args(channelKeys);
			Method listMethod = ReflectionHelper.resolve(-2628709611455779625L, key);

			List channels;
			try {
				channels = (List) listMethod.invoke((Object) null, listArguments);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}

			this.setProperty(CHANNELS, stateKey, channels);
			Channel preferred = this.model.getPreferredChannel();
			if (flag == null && preferred == null) {
				preferred = selected;
			}

			// Without a preferred or selected channel, fall back to the first listed one
			if (preferred == null) {
				Object candidate = channels;
				boolean empty = false;
				if (flag == null) {
					Object[] emptyArguments = ReflectionHelper.noArgs();
					Method emptyMethod = ReflectionHelper.resolve(-2618371823745746758L, key);

					try {
						empty = (Boolean) emptyMethod.invoke(candidate, emptyArguments);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					if (!empty) {
						Object[] firstArguments = ReflectionHelper.args(0);
						Method firstMethod = ReflectionHelper.resolve(-2616154727018530536L, key);

						try {
							candidate = firstMethod.invoke(channels, firstArguments);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}
				}

				if (!empty) {
					preferred = (Channel) candidate;
				}
			}

			this.setProperty(SELECTED_CHANNEL, stateKey, preferred);
			LicenseMode mode = this.model.getLicenseMode();
			SessionApi currentPanel = (SessionApi) this.getProperty(CURRENT_PANEL, panelKey);

			try {
				if (flag != null) {
					return;
				}

				if (currentPanel instanceof ContainerNode) {
					((ContainerNode) currentPanel).setProperty(ContainerNode.LICENSE_MODE, modeKey, mode);
				}
			} catch (IllegalStateException e) {
				throw wrapException(e);
			}

			this.subscribe(sourceKey, EventType.COMPONENT_SOURCE, (Consumer<ComponentSource>) source -> {
				try {
					long registerKey = 21716298984179L;
					source.register(registerKey ^ 0x75f48bc80fd5L, ComponentSource.TYPE, () -> ButtonType.DIALOG);
					Map sourcePanels = this.panels;
					Object[] valuesArguments = ReflectionHelper.noArgs();
					Method valuesMethod = ReflectionHelper.resolve(7692303156797232511L, registerKey);

					Collection allPanels;
					try {
						allPanels = (Collection) valuesMethod.invoke(sourcePanels, valuesArguments);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}

					allPanels.forEach((Consumer<SessionApi>) sessionPanel ->
							sessionPanel.publish(EventType.COMPONENT_SOURCE, 0x502dbdc5f832L ^ 0x6bad317e1116L, source));
				} catch (Throwable t) {
					throw rethrow(t);
				}
			});
			AuthFlow.createFlow(this, flowKey, this.state);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@Override
	public void openSelected(long key) {
		long channelKey = key ^ 0x403fe3695b67L;
		String flag = Env.flag();
		LicenseState licenseState = this.context.getLicenseState();
		Channel selected = (Channel) this.getProperty(SELECTED_CHANNEL, channelKey);

		boolean current;
		try {
			current = this.isCurrentRoute(selected);
			if (flag == null) {
				current = !current;
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		BrowserUtil.browse(licenseState.buildUrl(selected, current));
	}

	private boolean isCurrentRoute(@NotNull Channel channel) {
		String flag = Env.flag();

		try {
			if (flag == null) {
				if (channel == null) {
					buildErrorMessage(4);
				}
			}
		} catch (IllegalStateException e) {
			throw wrapException(e);
		}

		return channel.equals(this.model.getSelectedChannel());
	}

	private static IllegalStateException wrapException(IllegalStateException e) {
		return e;
	}

	private static void buildErrorMessage(int index) {
		long key = 12484242194715L;
		String flag = Env.flag();
		String format = decodeString(1227732690 + 4524, 1227732690 + 1494, (int) key);
		Object[] messageArgs = new Object[3];

		if (flag == null) {
			switch (index) {
				case 1:
					messageArgs[0] = decodeString(1227732690 + 4522, -1227732690 - 7074, (int) key);
					break;
				case 2:
					messageArgs[0] = decodeString(1227732690 + 4521, -1227732690 - -3319, (int) key);
					break;
				case 3:
					messageArgs[0] = decodeString(1227732690 + 4520, -1227732690 - 4892, (int) key);
					break;
				case 4:
					messageArgs[0] = decodeString(1227732690 + 4519, -1227732690 - 1048, (int) key);
					break;
				default:
					messageArgs[0] = decodeString(1227732690 + 4523, -1227732690 - -12457, (int) key);
					break;
			}
		}

		messageArgs[1] = decodeString(1227732690 + 4518, 1227732690 - 10595, (int) key);
		if (flag == null) {
			switch (index) {
				case 4:
					messageArgs[2] = decodeString(1227732690 + 4516, 1227732690 + 14387, (int) key);
					break;
				default:
					messageArgs[2] = decodeString(1227732690 + 4517, -1227732690 - 17880, (int) key);
					break;
			}
		}

		String message = String.format(format, messageArgs);
		throw new IllegalArgumentException(message);
	}

	static {
		// Unpacks the string table read by decodeString
		String[] strings = new String[10];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '+';
		int position = -1;
		int seed = 83;
		boolean lastPass = false;

		while (true) {
			++position;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;

			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 79;
						break;
					case 1:
						mask = 63;
						break;
					case 2:
						mask = 14;
						break;
					case 3:
						mask = 107;
						break;
					case 4:
						mask = 41;
						break;
					case 5:
						mask = 119;
						break;
					default:
						mask = 66;
						break;
				}

				chars[index] = (char) (chars[index] ^ (seed ^ mask));
				++index;
			} while (index < chars.length);

			strings[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}

			if (lastPass) {
				break;
			}

			packed = "";
			packedLength = "".length();
			chunkLength = '\u0006';
			position = -1;
			seed = 118;
			lastPass = true;
		}

		encryptedStrings = strings;
		decryptedStrings = new String[10];
	}

	private static String decodeString(int index, int salt, int key) {
		int slot = (index ^ key ^ 0xffff8964) & 0xffff;
		if (decryptedStrings[slot] == null) {
			char[] chars = encryptedStrings[slot].toCharArray();
			int seed;
			switch (chars[0] & 0xff) {
				case 0:
					seed = 133;
					break;
				case 1:
					seed = 30;
					break;
				case 2:
					seed = 210;
					break;
				case 3:
					seed = 154;
					break;
				case 4:
					seed = 79;
					break;
				case 5:
					seed = 136;
					break;
				case 6:
					seed = 196;
					break;
				case 7:
					seed = 14;
					break;
				case 8:
					seed = 128;
					break;
				case 9:
					seed = 98;
					break;
				case 10:
					seed = 105;
					break;
				case 11:
					seed = 184;
					break;
				case 12:
					seed = 205;
					break;
				case 13:
					seed = 50;
					break;
				case 14:
					seed = 160;
					break;
				case 15:
					seed = 106;
					break;
				case 16:
					seed = 221;
					break;
				case 17:
					seed = 193;
					break;
				case 18:
					seed = 222;
					break;
				case 19:
					seed = 168;
					break;
				case 20:
					seed = 173;
					break;
				case 21:
					seed = 41;
					break;
				case 22:
					seed = 86;
					break;
				case 23:
					seed = 42;
					break;
				case 24:
					seed = 67;
					break;
				case 25:
					seed = 26;
					break;
				case 26:
					seed = 200;
					break;
				case 27:
					seed = 83;
					break;
				case 28:
					seed = 16;
					break;
				case 29:
					seed = 159;
					break;
				case 30:
					seed = 11;
					break;
				case 31:
					seed = 7;
					break;
				case 32:
					seed = 78;
					break;
				case 33:
					seed = 203;
					break;
				case 34:
					seed = 245;
					break;
				case 35:
					seed = 6;
					break;
				case 36:
					seed = 54;
					break;
				case 37:
					seed = 138;
					break;
				case 38:
					seed = 47;
					break;
				case 39:
					seed = 189;
					break;
				case 40:
					seed = 208;
					break;
				case 41:
					seed = 95;
					break;
				case 42:
					seed = 107;
					break;
				case 43:
					seed = 237;
					break;
				case 44:
					seed = 69;
					break;
				case 45:
					seed = 175;
					break;
				case 46:
					seed = 59;
					break;
				case 47:
					seed = 64;
					break;
				case 48:
					seed = 190;
					break;
				case 49:
					seed = 239;
					break;
				case 50:
					seed = 140;
					break;
				case 51:
					seed = 51;
					break;
				case 52:
					seed = 171;
					break;
				case 53:
					seed = 112;
					break;
				case 54:
					seed = 120;
					break;
				case 55:
					seed = 48;
					break;
				case 56:
					seed = 118;
					break;
				case 57:
					seed = 217;
					break;
				case 58:
					seed = 251;
					break;
				case 59:
					seed = 167;
					break;
				case 60:
					seed = 114;
					break;
				case 61:
					seed = 117;
					break;
				case 62:
					seed = 72;
					break;
				case 63:
					seed = 116;
					break;
				case 64:
					seed = 254;
					break;
				case 65:
					seed = 127;
					break;
				case 66:
					seed = 242;
					break;
				case 67:
					seed = 92;
					break;
				case 68:
					seed = 236;
					break;
				case 69:
					seed = 186;
					break;
				case 70:
					seed = 3;
					break;
				case 71:
					seed = 123;
					break;
				case 72:
					seed = 250;
					break;
				case 73:
					seed = 21;
					break;
				case 74:
					seed = 187;
					break;
				case 75:
					seed = 155;
					break;
				case 76:
					seed = 12;
					break;
				case 77:
					seed = 89;
					break;
				case 78:
					seed = 157;
					break;
				case 79:
					seed = 233;
					break;
				case 80:
					seed = 244;
					break;
				case 81:
					seed = 249;
					break;
				case 82:
					seed = 255;
					break;
				case 83:
					seed = 58;
					break;
				case 84:
					seed = 214;
					break;
				case 85:
					seed = 219;
					break;
				case 86:
					seed = 121;
					break;
				case 87:
					seed = 87;
					break;
				case 88:
					seed = 84;
					break;
				case 89:
					seed = 164;
					break;
				case 90:
					seed = 104;
					break;
				case 91:
					seed = 178;
					break;
				case 92:
					seed = 246;
					break;
				case 93:
					seed = 113;
					break;
				case 94:
					seed = 148;
					break;
				case 95:
					seed = 57;
					break;
				case 96:
					seed = 9;
					break;
				case 97:
					seed = 28;
					break;
				case 98:
					seed = 101;
					break;
				case 99:
					seed = 125;
					break;
				case 100:
					seed = 209;
					break;
				case 101:
					seed = 29;
					break;
				case 102:
					seed = 188;
					break;
				case 103:
					seed = 108;
					break;
				case 104:
					seed = 8;
					break;
				case 105:
					seed = 132;
					break;
				case 106:
					seed = 145;
					break;
				case 107:
					seed = 235;
					break;
				case 108:
					seed = 25;
					break;
				case 109:
					seed = 227;
					break;
				case 110:
					seed = 143;
					break;
				case 111:
					seed = 0;
					break;
				case 112:
					seed = 56;
					break;
				case 113:
					seed = 165;
					break;
				case 114:
					seed = 158;
					break;
				case 115:
					seed = 24;
					break;
				case 116:
					seed = 70;
					break;
				case 117:
					seed = 142;
					break;
				case 118:
					seed = 20;
					break;
				case 119:
					seed = 206;
					break;
				case 120:
					seed = 43;
					break;
				case 121:
					seed = 183;
					break;
				case 122:
					seed = 216;
					break;
				case 123:
					seed = 32;
					break;
				case 124:
					seed = 126;
					break;
				case 125:
					seed = 225;
					break;
				case 126:
					seed = 182;
					break;
				case 127:
					seed = 80;
					break;
				case 128:
					seed = 135;
					break;
				case 129:
					seed = 232;
					break;
				case 130:
					seed = 220;
					break;
				case 131:
					seed = 156;
					break;
				case 132:
					seed = 1;
					break;
				case 133:
					seed = 77;
					break;
				case 134:
					seed = 195;
					break;
				case 135:
					seed = 238;
					break;
				case 136:
					seed = 62;
					break;
				case 137:
					seed = 49;
					break;
				case 138:
					seed = 17;
					break;
				case 139:
					seed = 46;
					break;
				case 140:
					seed = 93;
					break;
				case 141:
					seed = 152;
					break;
				case 142:
					seed = 40;
					break;
				case 143:
					seed = 153;
					break;
				case 144:
					seed = 241;
					break;
				case 145:
					seed = 176;
					break;
				case 146:
					seed = 75;
					break;
				case 147:
					seed = 91;
					break;
				case 148:
					seed = 146;
					break;
				case 149:
					seed = 18;
					break;
				case 150:
					seed = 96;
					break;
				case 151:
					seed = 172;
					break;
				case 152:
					seed = 122;
					break;
				case 153:
					seed = 61;
					break;
				case 154:
					seed = 147;
					break;
				case 155:
					seed = 144;
					break;
				case 156:
					seed = 177;
					break;
				case 157:
					seed = 90;
					break;
				case 158:
					seed = 31;
					break;
				case 159:
					seed = 23;
					break;
				case 160:
					seed = 202;
					break;
				case 161:
					seed = 228;
					break;
				case 162:
					seed = 229;
					break;
				case 163:
					seed = 161;
					break;
				case 164:
					seed = 199;
					break;
				case 165:
					seed = 174;
					break;
				case 166:
					seed = 163;
					break;
				case 167:
					seed = 240;
					break;
				case 168:
					seed = 109;
					break;
				case 169:
					seed = 198;
					break;
				case 170:
					seed = 73;
					break;
				case 171:
					seed = 247;
					break;
				case 172:
					seed = 211;
					break;
				case 173:
					seed = 33;
					break;
				case 174:
					seed = 60;
					break;
				case 175:
					seed = 149;
					break;
				case 176:
					seed = 139;
					break;
				case 177:
					seed = 52;
					break;
				case 178:
					seed = 194;
					break;
				case 179:
					seed = 169;
					break;
				case 180:
					seed = 103;
					break;
				case 181:
					seed = 27;
					break;
				case 182:
					seed = 131;
					break;
				case 183:
					seed = 204;
					break;
				case 184:
					seed = 191;
					break;
				case 185:
					seed = 71;
					break;
				case 186:
					seed = 151;
					break;
				case 187:
					seed = 10;
					break;
				case 188:
					seed = 134;
					break;
				case 189:
					seed = 66;
					break;
				case 190:
					seed = 15;
					break;
				case 191:
					seed = 185;
					break;
				case 192:
					seed = 179;
					break;
				case 193:
					seed = 94;
					break;
				case 194:
					seed = 97;
					break;
				case 195:
					seed = 137;
					break;
				case 196:
					seed = 162;
					break;
				case 197:
					seed = 115;
					break;
				case 198:
					seed = 22;
					break;
				case 199:
					seed = 129;
					break;
				case 200:
					seed = 55;
					break;
				case 201:
					seed = 111;
					break;
				case 202:
					seed = 19;
					break;
				case 203:
					seed = 38;
					break;
				case 204:
					seed = 223;
					break;
				case 205:
					seed = 82;
					break;
				case 206:
					seed = 45;
					break;
				case 207:
					seed = 213;
					break;
				case 208:
					seed = 13;
					break;
				case 209:
					seed = 215;
					break;
				case 210:
					seed = 35;
					break;
				case 211:
					seed = 44;
					break;
				case 212:
					seed = 39;
					break;
				case 213:
					seed = 253;
					break;
				case 214:
					seed = 63;
					break;
				case 215:
					seed = 102;
					break;
				case 216:
					seed = 192;
					break;
				case 217:
					seed = 218;
					break;
				case 218:
					seed = 197;
					break;
				case 219:
					seed = 180;
					break;
				case 220:
					seed = 170;
					break;
				case 221:
					seed = 76;
					break;
				case 222:
					seed = 85;
					break;
				case 223:
					seed = 88;
					break;
				case 224:
					seed = 74;
					break;
				case 225:
					seed = 100;
					break;
				case 226:
					seed = 181;
					break;
				case 227:
					seed = 110;
					break;
				case 228:
					seed = 53;
					break;
				case 229:
					seed = 119;
					break;
				case 230:
					seed = 207;
					break;
				case 231:
					seed = 65;
					break;
				case 232:
					seed = 230;
					break;
				case 233:
					seed = 231;
					break;
				case 234:
					seed = 234;
					break;
				case 235:
					seed = 36;
					break;
				case 236:
					seed = 34;
					break;
				case 237:
					seed = 124;
					break;
				case 238:
					seed = 166;
					break;
				case 239:
					seed = 5;
					break;
				case 240:
					seed = 81;
					break;
				case 241:
					seed = 212;
					break;
				case 242:
					seed = 141;
					break;
				case 243:
					seed = 243;
					break;
				case 244:
					seed = 224;
					break;
				case 245:
					seed = 150;
					break;
				case 246:
					seed = 201;
					break;
				case 247:
					seed = 2;
					break;
				case 248:
					seed = 68;
					break;
				case 249:
					seed = 226;
					break;
				case 250:
					seed = 130;
					break;
				case 251:
					seed = 252;
					break;
				case 252:
					seed = 37;
					break;
				case 253:
					seed = 248;
					break;
				case 254:
					seed = 99;
					break;
				default:
					seed = 4;
					break;
			}

			int mixed = salt ^ key;
			int evenMask = (mixed & 0xff) - seed;
			if (evenMask < 0) {
				evenMask += 256;
			}

			int oddMask = ((mixed & 0xffff) >>> 8) - seed;
			if (oddMask < 0) {
				oddMask += 256;
			}

			for (int i = 0; i < chars.length; ++i) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ evenMask);
					evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
				} else {
					chars[i] = (char) (chars[i] ^ oddMask);
					oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
				}
			}

			decryptedStrings[slot] = new String(chars).intern();
		}

		return decryptedStrings[slot];
	}

	// Rethrows a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
