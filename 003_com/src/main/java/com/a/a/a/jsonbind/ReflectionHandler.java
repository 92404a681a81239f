package com.a.a.a.jsonbind;

import com.app.common.model.Descriptor;
import com.app.plugin.license.AppContext;
import com.app.plugin.license.Channel;
import com.app.plugin.license.LicenseInfo;
import com.intellij.openapi.util.text.StringHash;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.management.ObjectName;

/**
 * Invocation handler that loads a class by name, creates an instance of it and
 * fills its fields reflectively with the license data of the application
 * context. Returns {@code null} if anything fails.
 */
public final class ReflectionHandler implements InvocationHandler {
	public static final String ENCODED_TAG;
	private final AppContext owner;
	private static final String[] encryptedStrings;
	private static final String[] decryptedStrings;

	static {
		long seed = 106908897629715L;
		String[] decoded = new String[46];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u001f';
		int offset = -1;
		int key = 79;
		boolean secondPart = false;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			// every character is xor-ed with the part key and a repeating 7-step mask
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 27;
					break;
				case 1:
					mask = 76;
					break;
				case 2:
					mask = 25;
					break;
				case 3:
					mask = 35;
					break;
				case 4:
					mask = 2;
					break;
				case 5:
					mask = 28;
					break;
				default:
					mask = 6;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			if (secondPart) {
				break;
			}
			secondPart = true;
			packed = "";
			packedLength = "".length();
			chunkLength = '\u0015';
			offset = -1;
			key = 54;
		}
		encryptedStrings = decoded;
		decryptedStrings = new String[46];
		ENCODED_TAG = decryptString(-1428292166, -1428303973, (int) seed);
	}

	public ReflectionHandler(AppContext owner) {
		this.owner = owner;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] arguments) {
		long seed = 70117331481860L;
		int[] flags = ReflectionFlags.current();
		try {
			Class<?> targetClass = Class.forName(decryptString(1990429020 - (char) -5412, 1990429020 - (char) -17691, (int) seed));
			Constructor<?> constructor = targetClass.getDeclaredConstructor();
			Object[] constructorArgs = ReflectionBridge.objectArgs(new Object[0]);
			Method newInstance = ReflectionBridge.lookup(-5381083197878479421L, seed);
			Object instance;
			try {
				instance = newInstance.invoke(constructor, constructorArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			try {
				AppContext context = this.owner;
				LicenseInfo licenseInfo = context.extractLicenseInfo();
				Iterable<?> foreignLicenses = context.gatherForeignLicenses();
				Descriptor descriptor = licenseInfo.getDescriptor();
				HashMap<String, String> licenseTypeMap = new HashMap<>();
				HashMap<String, Date> dateMap = new HashMap<>();
				HashMap<String, Object> foreignMap = new HashMap<>();
				Channel channel = licenseInfo.getChannel();
				Field channelField = targetClass.getDeclaredField(decryptString(1990429020 - (char) -5413, 1990429020 - (char) -14949, (int) seed));
				Object[] channelArgs = ReflectionBridge.objectArgs(instance, channel.getId());
				Method channelSetter = ReflectionBridge.lookup(-5380806174249503120L, seed);
				try {
					channelSetter.invoke(channelField, channelArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				if (flags != null) {
					if (descriptor != null) {
						Field productField = targetClass.getDeclaredField(decryptString(1990429020 - (char) -5414, -1990429020 - -(char) -18188, (int) seed));
						Object[] productArgs = ReflectionBridge.objectArgs(instance, context.getProductCode());
						Method productSetter = ReflectionBridge.lookup(-5380806174249503120L, seed);
						try {
							productSetter.invoke(productField, productArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						Field activeField = targetClass.getDeclaredField(decryptString(1990429020 - (char) -5415, -1990297950 + -(char) -1000, (int) seed));
						Object[] activeArgs = ReflectionBridge.objectArgs(instance, Boolean.valueOf(licenseInfo.isActive()));
						Method activeSetter = ReflectionBridge.lookup(-5380806174249503120L, seed);
						try {
							activeSetter.invoke(activeField, activeArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						Field buildField = targetClass.getDeclaredField(decryptString(1990429020 - (char) -5416, 1990429020 - (char) -13143, (int) seed));
						Object[] buildArgs = ReflectionBridge.objectArgs(instance, context.getBuildInfo());
						Method buildSetter = ReflectionBridge.lookup(-5380806174249503120L, seed);
						try {
							buildSetter.invoke(buildField, buildArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						if (descriptor instanceof AttributeDescriptor) {
							AttributeDescriptor ad = (AttributeDescriptor) descriptor;
							Field filterField = targetClass.getDeclaredField(decryptString(1990429020 - (char) -5417, 1990429020 - (char) -26993, (int) seed));
							Object[] filterArgs = ReflectionBridge.objectArgs(instance, ad.attributes().get(new Filter(ad.getCode())));
							Method filterSetter = ReflectionBridge.lookup(-5380806174249503120L, seed);
							try {
								filterSetter.invoke(filterField, filterArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							Field mapperField = targetClass.getDeclaredField(decryptString(1990429020 - (char) -5418, -1990429020 - -(char) -9197, (int) seed));
							Object[] mapperArgs = ReflectionBridge.objectArgs(instance, ad.attributes().get(new Mapper(ad.getCode())));
							Method mapperSetter = ReflectionBridge.lookup(-5380806174249503120L, seed);
							try {
								mapperSetter.invoke(mapperField, mapperArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							Field collectorField = targetClass.getDeclaredField(decryptString(1990429020 - (char) -5419, -1990429020 - -(char) -15910, (int) seed));
							Object[] collectorArgs = ReflectionBridge.objectArgs(instance, ad.attributes().get(new Collector()));
							Method collectorSetter = ReflectionBridge.lookup(-5380806174249503120L, seed);
							try {
								collectorSetter.invoke(collectorField, collectorArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							Field matcherField = targetClass.getDeclaredField(decryptString(1990429020 - (char) -5420, 1990429020 - (char) -6356, (int) seed));
							Object[] matcherArgs = ReflectionBridge.objectArgs(instance,
									Boolean.valueOf(Boolean.TRUE.equals(ad.attributes()
											.get(new Matcher(decryptString(1990429020 - (char) -5421,
													1990429020 - (char) -14777, (int) seed))))));
							Method matcherSetter = ReflectionBridge.lookup(-5380806174249503120L, seed);
							try {
								matcherSetter.invoke(matcherField, matcherArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
						} else {
							Field expirationField = targetClass.getDeclaredField(decryptString(1990429020 - (char) -5422, 1990429020 - (char) -28401, (int) seed));
							Object[] expirationArgs = ReflectionBridge.objectArgs(instance, descriptor.getExpirationDate());
							Method expirationSetter = ReflectionBridge.lookup(-5380806174249503120L, seed);
							try {
								expirationSetter.invoke(expirationField, expirationArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							if (descriptor instanceof BundledPluginInfo) {
								BundledPluginInfo bundled = (BundledPluginInfo) descriptor;
								Field editionField = targetClass.getDeclaredField(decryptString(1990429020 - (char) -5423, -1990429020 - -(char) -13330, (int) seed));
								Object[] editionArgs = ReflectionBridge.objectArgs(instance, bundled.getEdition());
								Method editionSetter = ReflectionBridge.lookup(-5380806174249503120L, seed);
								try {
									editionSetter.invoke(editionField, editionArgs);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
								if (bundled.isFloating()) {
									String features = bundled.getFeatures();
									Field featureField = targetClass.getDeclaredField(decryptString(1990429020 - (char) -5424, -1990429020 - -(char) -30188, (int) seed));
									boolean featureEnabled;
									if (features == null) {
										featureEnabled = true;
									} else {
										Object[] partsArgs = ReflectionBridge.objectArgs(features.split(""));
										Method partsMethod = ReflectionBridge.lookup(-5380900646986490019L, seed);
										Object parts;
										try {
											parts = partsMethod.invoke(null, partsArgs);
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}
										Object[] sourceArgs = ReflectionBridge.emptyArgs();
										Method sourceMethod = ReflectionBridge.lookup(-5387378837429453972L, seed);
										Object source;
										try {
											source = sourceMethod.invoke(parts, sourceArgs);
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}
										String expected = decryptString(1990429020 - (char) -5425, 1990429020 - (char) -24437, (int) seed);
										Object[] matchArgs = ReflectionBridge.objectArgs(source,
												(Predicate<String>) part -> expected.equals(part));
										Method matchMethod = ReflectionBridge.lookup(-5384946060992088537L, seed);
										Object match;
										try {
											match = matchMethod.invoke(null, matchArgs);
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}
										Object[] resultArgs = ReflectionBridge.emptyArgs();
										Method resultMethod = ReflectionBridge.lookup(-5388819559963543397L, seed);
										try {
											featureEnabled = (Boolean) resultMethod.invoke(match, resultArgs);
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}
									}
									Object[] featureArgs = ReflectionBridge.objectArgs(instance, Boolean.valueOf(featureEnabled));
									Method featureSetter = ReflectionBridge.lookup(-5380806174249503120L, seed);
									try {
										featureSetter.invoke(featureField, featureArgs);
									} catch (InvocationTargetException e) {
										throw e.getTargetException();
									}
								}
							}
						}
						Field propertiesField = targetClass.getDeclaredField(decryptString(1990429020 - (char) -5426, 1990429020 - (char) -5867, (int) seed));
						Object[] propertiesArgs = ReflectionBridge.objectArgs(instance, describeProperties(descriptor));
						Method propertiesSetter = ReflectionBridge.lookup(-5380806174249503120L, seed);
						try {
							propertiesSetter.invoke(propertiesField, propertiesArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						fillMaps(channel, descriptor, foreignMap, licenseTypeMap, dateMap);
					}
					Field registry = targetClass.getDeclaredField(decryptString(1990429020 - (char) -5427, -1990429020 - -(char) -12965, (int) seed));
					Object[] registryArgs = ReflectionBridge.objectArgs(instance, Registry.getInstance().getProduct().getCode());
					Method registrySetter = ReflectionBridge.lookup(-5380806174249503120L, seed);
					try {
						registrySetter.invoke(registry, registryArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				Iterator<?> iterator = foreignLicenses.iterator();
				boolean interrupted = false;
				while (true) {
					Object[] hasNextArgs = ReflectionBridge.emptyArgs();
					Method hasNextMethod = ReflectionBridge.lookup(-5388819559963543397L, seed);
					boolean hasNext;
					try {
						hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					if (!hasNext) {
						break;
					}
					Object[] nextArgs = ReflectionBridge.emptyArgs();
					Method nextMethod = ReflectionBridge.lookup(-5388747424214393265L, seed);
					Object next;
					try {
						next = nextMethod.invoke(iterator, nextArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					LicenseInfo partnerInfo = (LicenseInfo) next;
					Descriptor partnerDescriptor = partnerInfo.getDescriptor();
					if (flags == null) {
						interrupted = true;
						break;
					}
					if (partnerDescriptor != null) {
						fillMaps(partnerInfo.getChannel(), partnerDescriptor, foreignMap, licenseTypeMap, dateMap);
					}
				}
				if (!interrupted) {
					Field licenseTypeField = targetClass.getDeclaredField(decryptString(1990429020 - (char) -5428, 1990429020 - (char) -17798, (int) seed));
					boolean licenseTypesEmpty = false;
					if (flags != null) {
						Object[] isEmptyArgs = ReflectionBridge.emptyArgs();
						Method isEmpty = ReflectionBridge.lookup(-5390469674598596638L, seed);
						try {
							licenseTypesEmpty = (Boolean) isEmpty.invoke(licenseTypeMap, isEmptyArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}
					Map<?, ?> licenseTypes;
					if (licenseTypesEmpty) {
						Object[] emptyMapArgs = ReflectionBridge.emptyArgs();
						Method emptyMap = ReflectionBridge.lookup(-5381117021055190073L, seed);
						try {
							licenseTypes = (Map<?, ?>) emptyMap.invoke(null, emptyMapArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					} else {
						Object[] copyArgs = ReflectionBridge.objectArgs(licenseTypeMap);
						Method copy = ReflectionBridge.lookup(-5380856642550527156L, seed);
						try {
							licenseTypes = (Map<?, ?>) copy.invoke(null, copyArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
					}
					Object[] licenseTypeArgs = ReflectionBridge.objectArgs(instance, licenseTypes);
					Method licenseTypeSetter = ReflectionBridge.lookup(-5380806174249503120L, seed);
					try {
						licenseTypeSetter.invoke(licenseTypeField, licenseTypeArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				Field dateField = targetClass.getDeclaredField(decryptString(1990429020 - (char) -5429, 1990429020 - (char) -7522, (int) seed));
				boolean datesEmpty = false;
				if (flags != null) {
					Object[] isEmptyArgs = ReflectionBridge.emptyArgs();
					Method isEmpty = ReflectionBridge.lookup(-5390469674598596638L, seed);
					try {
						datesEmpty = (Boolean) isEmpty.invoke(dateMap, isEmptyArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				Map<?, ?> dates;
				if (datesEmpty) {
					Object[] emptyMapArgs = ReflectionBridge.emptyArgs();
					Method emptyMap = ReflectionBridge.lookup(-5381117021055190073L, seed);
					try {
						dates = (Map<?, ?>) emptyMap.invoke(null, emptyMapArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				} else {
					Object[] copyArgs = ReflectionBridge.objectArgs(dateMap);
					Method copy = ReflectionBridge.lookup(-5380856642550527156L, seed);
					try {
						dates = (Map<?, ?>) copy.invoke(null, copyArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				Object[] dateArgs = ReflectionBridge.objectArgs(instance, dates);
				Method dateSetter = ReflectionBridge.lookup(-5380806174249503120L, seed);
				try {
					dateSetter.invoke(dateField, dateArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				Field foreignValues = targetClass.getDeclaredField(decryptString(1990429020 - (char) -5430, -1990429020 - -(char) -29729, (int) seed));
				boolean foreignEmpty = false;
				if (flags != null) {
					Object[] isEmptyArgs = ReflectionBridge.emptyArgs();
					Method isEmpty = ReflectionBridge.lookup(-5390469674598596638L, seed);
					try {
						foreignEmpty = (Boolean) isEmpty.invoke(foreignMap, isEmptyArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				Map<?, ?> foreign;
				if (foreignEmpty) {
					Object[] emptyMapArgs = ReflectionBridge.emptyArgs();
					Method emptyMap = ReflectionBridge.lookup(-5381117021055190073L, seed);
					try {
						foreign = (Map<?, ?>) emptyMap.invoke(null, emptyMapArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				} else {
					Object[] copyArgs = ReflectionBridge.objectArgs(foreignMap);
					Method copy = ReflectionBridge.lookup(-5380856642550527156L, seed);
					try {
						foreign = (Map<?, ?>) copy.invoke(null, copyArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				Object[] foreignArgs = ReflectionBridge.objectArgs(instance, foreign);
				Method foreignSetter = ReflectionBridge.lookup(-5380806174249503120L, seed);
				try {
					foreignSetter.invoke(foreignValues, foreignArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				Field idField = targetClass.getDeclaredField(decryptString(1990429020 - (char) -5431, -1990297950 + -(char) -2136, (int) seed));
				Object[] idArgs = ReflectionBridge.objectArgs(instance, computeRuntimeId());
				Method idSetter = ReflectionBridge.lookup(-5380806174249503120L, seed);
				try {
					idSetter.invoke(idField, idArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			} catch (Throwable e) {
				Method attach = targetClass.getDeclaredMethod(decryptString(1990429020 - (char) -5433, 1990429020 - (char) -8075, (int) seed), targetClass);
				Object[] attachArgs = ReflectionBridge.objectArgs(null, new Object[]{instance});
				Method invoker = ReflectionBridge.lookup(-5381016753633513983L, seed);
				try {
					invoker.invoke(attach, attachArgs);
				} catch (InvocationTargetException e1) {
					throw e1.getTargetException();
				}
				throw e;
			}
			Method attach = targetClass.getDeclaredMethod(decryptString(1990429020 - (char) -5432, 1990429020 - (char) -18618, (int) seed), targetClass);
			Object[] attachArgs = ReflectionBridge.objectArgs(null, new Object[]{instance});
			Method invoker = ReflectionBridge.lookup(-5381016753633513983L, seed);
			try {
				invoker.invoke(attach, attachArgs);
				return instance;
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * Builds the property description of a descriptor: an optional prefix for
	 * bundled descriptors followed by a part chosen from the descriptor's
	 * capabilities.
	 */
	private static String describeProperties(Descriptor descriptor) {
		try {
			long seed = 126943742918112L;
			int[] flags = ReflectionFlags.current();
			boolean prefixed = descriptor instanceof Dated;
			if (flags != null) {
				if (prefixed) {
					return decryptString(1689492300 + 15142, -1689492300 - 6054, (int) seed);
				}
				if (descriptor instanceof AttributeDescriptor && Boolean.TRUE
						.equals(((AttributeDescriptor) descriptor).attributes().get(new LicenseQuery()))) {
					return decryptString(1689492300 + 15142, -1689492300 - 6054, (int) seed);
				}
				prefixed = descriptor instanceof BundledPluginInfo;
			}
			String prefix = prefixed ? decryptString(1689492300 + 15143, 1689492300 + 24155, (int) seed) : "";
			String suffix;
			if (flags == null) {
				suffix = descriptor.isTrial() ? decryptString(1689492300 + 15148, 1689492300 + 11884, (int) seed)
						: decryptString(1689492300 + 15149, 1689492300 + 10880, (int) seed);
			} else if (descriptor.isTrial()) {
				suffix = decryptString(1689492300 + 15152, 1689492300 - 2340, (int) seed);
			} else if (descriptor.isGenerated()) {
				suffix = decryptString(1689492300 + 15153, -1689492300 - 9945, (int) seed);
			} else if (descriptor.isFloatingFeature()) {
				suffix = decryptString(1689492300 + 15154, 1689492300 - 637, (int) seed);
			} else if (descriptor.isCloud()) {
				suffix = decryptString(1689492300 + 15155, 1689492300 + 1716, (int) seed);
			} else if (descriptor.isPartner()) {
				suffix = decryptString(1689492300 + 15148, 1689492300 + 11884, (int) seed);
			} else {
				suffix = decryptString(1689492300 + 15149, 1689492300 + 10880, (int) seed);
			}
			return prefix + suffix;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Creates an entry object for the license of a channel and records it, its
	 * formatted key and its expiration date under the channel id.
	 */
	private static void fillMaps(Channel channel, Descriptor descriptor, Map<String, Object> foreignMap,
			Map<String, String> licenseTypeMap, Map<String, Date> dateMap) throws ReflectiveOperationException {
		try {
			long seed = 17782156962240L;
			String channelId = channel.getId();
			String formatedKey = formatKey(channel, descriptor);
			Date expirationDate = descriptor.getExpirationDate();
			Class<?> entryClass = Class.forName(decryptString(992330970 + 15744, 992330970 + 27340, (int) seed));
			int[] flags = ReflectionFlags.current();
			Constructor<?> constructor = entryClass.getDeclaredConstructor();
			Object[] constructorArgs = ReflectionBridge.objectArgs(new Object[0]);
			Method newInstance = ReflectionBridge.lookup(2996761539897575687L, seed);
			Object entry;
			try {
				entry = newInstance.invoke(constructor, constructorArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Field idField = entryClass.getDeclaredField(decryptString(992330970 + 15745, -992330970 - 17774, (int) seed));
			Object[] idArgs = ReflectionBridge.objectArgs(entry, channelId);
			Method idSetter = ReflectionBridge.lookup(2997047293349571252L, seed);
			try {
				idSetter.invoke(idField, idArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Field keyField = entryClass.getDeclaredField(decryptString(992330970 + 15754, 992330970 + 23913, (int) seed));
			Object[] keyArgs = ReflectionBridge.objectArgs(entry, formatedKey);
			Method keySetter = ReflectionBridge.lookup(2997047293349571252L, seed);
			try {
				keySetter.invoke(keyField, keyArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Field dateField = entryClass.getDeclaredField(decryptString(992330970 + 15732, 992330970 + (char) -24657, (int) seed));
			Object[] dateArgs = ReflectionBridge.objectArgs(entry, expirationDate);
			Method dateSetter = ReflectionBridge.lookup(2997047293349571252L, seed);
			try {
				dateSetter.invoke(dateField, dateArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Field generatedField = entryClass.getDeclaredField(decryptString(992330970 + 15755, 992330970 + (char) -21284, (int) seed));
			Object[] generatedArgs = ReflectionBridge.objectArgs(entry, Boolean.valueOf(descriptor.isGenerated()));
			Method generatedSetter = ReflectionBridge.lookup(2997047293349571252L, seed);
			try {
				generatedSetter.invoke(generatedField, generatedArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] entryArgs = ReflectionBridge.objectArgs(channelId, entry);
			Method putEntry = ReflectionBridge.lookup(3023720346365309970L, seed);
			try {
				putEntry.invoke(foreignMap, entryArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			if (flags != null && formatedKey != null) {
				Object[] typeArgs = ReflectionBridge.objectArgs(channelId, formatedKey);
				Method putType = ReflectionBridge.lookup(3023720346365309970L, seed);
				try {
					putType.invoke(licenseTypeMap, typeArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			if (flags != null && expirationDate != null) {
				Object[] expirationArgs = ReflectionBridge.objectArgs(channelId, expirationDate);
				Method putDate = ReflectionBridge.lookup(3023720346365309970L, seed);
				try {
					putDate.invoke(dateMap, expirationArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Formats the license identifier for the given descriptor, or returns
	 * {@code null} when no identifier applies.
	 */
	private static String formatKey(Channel channel, Object descriptor) {
		try {
			long seed = 55664270364332L;
			long salt = seed ^ 0x49d446739f96L;
			int[] flags = ReflectionFlags.current();
			if (flags != null) {
				if (descriptor instanceof PlanDescriptor) {
					PlanDescriptor plan = (PlanDescriptor) descriptor;
					Object maitenanceStart = plan.attributes().get(new Resolver());
					if (maitenanceStart != null) {
						String planCode = plan.getCode();
						String startValue = String.valueOf(maitenanceStart);
						return decryptString(1494198000 + 15898, -1494198000 - 12152, (int) seed) + planCode + "" + startValue;
					}
					return null;
				}
				if (descriptor instanceof Named) {
					Named named = (Named) descriptor;
					String code = named.getCode();
					String resolutionCode = named.getResolution();
					return decryptString(1494198000 + 15899, -1494198000 - -265, (int) seed) + code + "" + resolutionCode;
				}
				if (descriptor instanceof AttributeDescriptor) {
					Object extracted = ((AttributeDescriptor) descriptor).attributes().get(new Extractor());
					if (extracted != null) {
						String value = String.valueOf(extracted);
						return decryptString(1494198000 + 15900, 1494198000 - 6921, (int) seed) + value;
					}
					return null;
				}
				if (descriptor instanceof BundledPluginInfo) {
					BundledPluginInfo bundled = (BundledPluginInfo) descriptor;
					String licenseId = bundled.getLicenseId();
					if (licenseId != null) {
						Object[] hashArgs = ReflectionBridge.objectArgs(channel.getId(), salt);
						Method hashMethod = ReflectionBridge.lookup(-3534160951169501899L, seed);
						String keyId;
						try {
							keyId = (String) hashMethod.invoke(null, hashArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						return decryptString(1494198000 + 15901, 1494198000 - 4908, (int) seed) + keyId + "" + licenseId;
					}
					if (bundled.isFloating()) {
						return null;
					}
					String expectedStatus = "";
					if (expectedStatus.equals(bundled.getStatus())) {
						return "";
					}
					return null;
				}
				if (!(descriptor instanceof Dated)) {
					return null;
				}
			} else if (!(descriptor instanceof PlanDescriptor)) {
				return null;
			}
			Date date = ((Dated) descriptor).getExpirationDate();
			Object[] timeArgs = ReflectionBridge.emptyArgs();
			Method getTime = ReflectionBridge.lookup(-3561846131367777465L, seed);
			long time;
			try {
				time = (Long) getTime.invoke(date, timeArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			return decryptString(1494198000 + 15902, 1494198000 + 10461, (int) seed) + time;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Builds a random hexadecimal identifier whose lower half carries bits
	 * collected from the JVM input arguments and a diagnostic MBean query.
	 */
	private static String computeRuntimeId() {
		try {
			long seed = 130848549639021L;
			int[] flags = ReflectionFlags.current();
			int flag = 0;
			scan: {
				try {
					String agentPrefix = decryptString(-1923976530 - 14816, -1923976530 - 22782, (int) seed);
					String propertyPrefix = decryptString(-1923976530 - 14829, -1923976530 - 5096, (int) seed);
					List<String> inputArguments = ManagementFactory.getRuntimeMXBean().getInputArguments();
					Object[] iteratorArgs = ReflectionBridge.emptyArgs();
					Method iteratorMethod = ReflectionBridge.lookup(1393133705475644677L, seed);
					Iterator<?> iterator;
					try {
						iterator = (Iterator<?>) iteratorMethod.invoke(inputArguments, iteratorArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					while (true) {
						Object[] hasNextArgs = ReflectionBridge.emptyArgs();
						Method hasNextMethod = ReflectionBridge.lookup(1395651811830046450L, seed);
						boolean hasNext;
						try {
							hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						if (!hasNext) {
							break;
						}
						Object[] nextArgs = ReflectionBridge.emptyArgs();
						Method nextMethod = ReflectionBridge.lookup(1395581522917390374L, seed);
						Object next;
						try {
							next = nextMethod.invoke(iterator, nextArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						String argument = (String) next;
						if (flags == null) {
							break scan;
						}
						if (argument.startsWith(agentPrefix)) {
							argument = argument.substring(agentPrefix.length());
							int indexOfAssignment = argument.indexOf('=');
							String moduleName = indexOfAssignment > 0 ? argument.substring(0, indexOfAssignment) : argument;
							Path modulePath = Path.of(moduleName);
							long pathHash = StringHash.buz(modulePath.getFileName().toString());
							long parentContext;
							if (modulePath.getNameCount() > 1) {
								parentContext = StringHash.buz(modulePath.getName(modulePath.getNameCount() - 2).toString());
							} else {
								parentContext = 0L;
							}
							if (pathHash == 7766003079132601499L) {
								flag |= 1;
							} else if (parentContext == -7712552299022364911L || pathHash == 8824184663884849830L) {
								flag |= 2;
							}
							continue;
						}
						if (!argument.startsWith(propertyPrefix)) {
							continue;
						}
						argument = argument.substring(propertyPrefix.length());
						int argumentSeparatorIndex = argument.indexOf('=');
						long keyHash = argumentSeparatorIndex > 0 ? StringHash.buz(argument.substring(0, argumentSeparatorIndex)) : 0L;
						if (keyHash == -7061151490744092909L || keyHash == 1543996529466251082L) {
							flag |= 4;
						}
					}
					ObjectName name = new ObjectName(decryptString(-1923976530 - 14830, -1923976530 - 8645, (int) seed));
					String[][] params = {{decryptString(-1923976530 - 14827, 1923976530 + 4560, (int) seed), ""}};
					String[] signature = {String[].class.getName()};
					String attributes = String.valueOf(ManagementFactory.getPlatformMBeanServer()
							.invoke(name, decryptString(-1923976530 - 14828, -1923976530 - 21567, (int) seed), params, signature));
					String marker = decryptString(-1923976530 - 14825, -1923976530 - 1941, (int) seed);
					int start = 0;
					while (true) {
						int next = attributes.indexOf(marker, start);
						if (next <= 0) {
							break;
						}
						start = next + marker.length();
						int valueEnd = attributes.indexOf("", start);
						if (flags == null) {
							break scan;
						}
						if (valueEnd <= start) {
							continue;
						}
						long attributeNameHash = StringHash.buz(attributes.substring(start, valueEnd));
						if (attributeNameHash == 1753525129227842405L) {
							flag |= 8;
						}
						start = valueEnd;
					}
				} catch (Throwable ignored) {
					flag |= 0x80000000;
				}
			}
			SecureRandom random = new SecureRandom();
			while (true) {
				Object[] nextIntArgs = ReflectionBridge.emptyArgs();
				Method nextInt = ReflectionBridge.lookup(1385605020994408542L, seed);
				int value;
				try {
					value = (Integer) nextInt.invoke(random, nextIntArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				// only values whose bit count is not a multiple of four are accepted
				while (Integer.bitCount(value) % 4 != 0) {
					long id = (long) value << 32
							| (flag ^ Integer.rotateLeft(value, Integer.bitCount(value))) & 0xffffffffL;
					if (flags != null) {
						return Long.toHexString(id);
					}
				}
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	private static String decryptString(int id, int keyBits, int seed) {
		int index = (id ^ seed ^ 0x2b84) & 0xffff;
		if (ReflectionHandler.decryptedStrings[index] == null) {
			char[] chars = encryptedStrings[index].toCharArray();
			int shift;
			switch (chars[0] & 0xff) {
			case 0: shift = 48; break;
			case 1: shift = 212; break;
			case 2: shift = 138; break;
			case 3: shift = 125; break;
			case 4: shift = 95; break;
			case 5: shift = 162; break;
			case 6: shift = 54; break;
			case 7: shift = 216; break;
			case 8: shift = 190; break;
			case 9: shift = 221; break;
			case 10: shift = 110; break;
			case 11: shift = 32; break;
			case 12: shift = 153; break;
			case 13: shift = 101; break;
			case 14: shift = 148; break;
			case 15: shift = 64; break;
			case 16: shift = 146; break;
			case 17: shift = 203; break;
			case 18: shift = 61; break;
			case 19: shift = 68; break;
			case 20: shift = 204; break;
			case 21: shift = 66; break;
			case 22: shift = 222; break;
			case 23: shift = 25; break;
			case 24: shift = 29; break;
			case 25: shift = 156; break;
			case 26: shift = 166; break;
			case 27: shift = 7; break;
			case 28: shift = 9; break;
			case 29: shift = 182; break;
			case 30: shift = 171; break;
			case 31: shift = 195; break;
			case 32: shift = 87; break;
			case 33: shift = 137; break;
			case 34: shift = 49; break;
			case 35: shift = 36; break;
			case 36: shift = 11; break;
			case 37: shift = 183; break;
			case 38: shift = 191; break;
			case 39: shift = 40; break;
			case 40: shift = 232; break;
			case 41: shift = 224; break;
			case 42: shift = 43; break;
			case 43: shift = 160; break;
			case 44: shift = 215; break;
			case 45: shift = 27; break;
			case 46: shift = 12; break;
			case 47: shift = 103; break;
			case 48: shift = 60; break;
			case 49: shift = 127; break;
			case 50: shift = 173; break;
			case 51: shift = 6; break;
			case 52: shift = 200; break;
			case 53: shift = 14; break;
			case 54: shift = 176; break;
			case 55: shift = 93; break;
			case 56: shift = 247; break;
			case 57: shift = 118; break;
			case 58: shift = 63; break;
			case 59: shift = 234; break;
			case 60: shift = 69; break;
			case 61: shift = 193; break;
			case 62: shift = 57; break;
			case 63: shift = 10; break;
			case 64: shift = 229; break;
			case 65: shift = 56; break;
			case 66: shift = 17; break;
			case 67: shift = 59; break;
			case 68: shift = 5; break;
			case 69: shift = 19; break;
			case 70: shift = 196; break;
			case 71: shift = 113; break;
			case 72: shift = 79; break;
			case 73: shift = 244; break;
			case 74: shift = 181; break;
			case 75: shift = 185; break;
			case 76: shift = 122; break;
			case 77: shift = 117; break;
			case 78: shift = 135; break;
			case 79: shift = 226; break;
			case 80: shift = 94; break;
			case 81: shift = 86; break;
			case 82: shift = 236; break;
			case 83: shift = 159; break;
			case 84: shift = 255; break;
			case 85: shift = 178; break;
			case 86: shift = 150; break;
			case 87: shift = 83; break;
			case 88: shift = 233; break;
			case 89: shift = 180; break;
			case 90: shift = 219; break;
			case 91: shift = 201; break;
			case 92: shift = 167; break;
			case 93: shift = 220; break;
			case 94: shift = 71; break;
			case 95: shift = 157; break;
			case 96: shift = 72; break;
			case 97: shift = 248; break;
			case 98: shift = 104; break;
			case 99: shift = 39; break;
			case 100: shift = 111; break;
			case 101: shift = 128; break;
			case 102: shift = 52; break;
			case 103: shift = 108; break;
			case 104: shift = 133; break;
			case 105: shift = 82; break;
			case 106: shift = 240; break;
			case 107: shift = 172; break;
			case 108: shift = 134; break;
			case 109: shift = 2; break;
			case 110: shift = 194; break;
			case 111: shift = 65; break;
			case 112: shift = 179; break;
			case 113: shift = 4; break;
			case 114: shift = 165; break;
			case 115: shift = 34; break;
			case 116: shift = 76; break;
			case 117: shift = 154; break;
			case 118: shift = 22; break;
			case 119: shift = 136; break;
			case 120: shift = 20; break;
			case 121: shift = 230; break;
			case 122: shift = 177; break;
			case 123: shift = 92; break;
			case 124: shift = 42; break;
			case 125: shift = 18; break;
			case 126: shift = 58; break;
			case 127: shift = 155; break;
			case 128: shift = 213; break;
			case 129: shift = 186; break;
			case 130: shift = 217; break;
			case 131: shift = 253; break;
			case 132: shift = 130; break;
			case 133: shift = 254; break;
			case 134: shift = 23; break;
			case 135: shift = 207; break;
			case 136: shift = 225; break;
			case 137: shift = 16; break;
			case 138: shift = 175; break;
			case 139: shift = 141; break;
			case 140: shift = 44; break;
			case 141: shift = 115; break;
			case 142: shift = 84; break;
			case 143: shift = 251; break;
			case 144: shift = 74; break;
			case 145: shift = 192; break;
			case 146: shift = 107; break;
			case 147: shift = 124; break;
			case 148: shift = 245; break;
			case 149: shift = 112; break;
			case 150: shift = 1; break;
			case 151: shift = 81; break;
			case 152: shift = 46; break;
			case 153: shift = 67; break;
			case 154: shift = 98; break;
			case 155: shift = 106; break;
			case 156: shift = 45; break;
			case 157: shift = 30; break;
			case 158: shift = 187; break;
			case 159: shift = 119; break;
			case 160: shift = 241; break;
			case 161: shift = 132; break;
			case 162: shift = 96; break;
			case 163: shift = 142; break;
			case 164: shift = 235; break;
			case 165: shift = 102; break;
			case 166: shift = 88; break;
			case 167: shift = 169; break;
			case 168: shift = 252; break;
			case 169: shift = 120; break;
			case 170: shift = 31; break;
			case 171: shift = 139; break;
			case 172: shift = 250; break;
			case 173: shift = 163; break;
			case 174: shift = 35; break;
			case 175: shift = 144; break;
			case 176: shift = 116; break;
			case 177: shift = 249; break;
			case 178: shift = 28; break;
			case 179: shift = 161; break;
			case 180: shift = 227; break;
			case 181: shift = 38; break;
			case 182: shift = 13; break;
			case 183: shift = 0; break;
			case 184: shift = 50; break;
			case 185: shift = 51; break;
			case 186: shift = 239; break;
			case 187: shift = 243; break;
			case 188: shift = 237; break;
			case 189: shift = 199; break;
			case 190: shift = 228; break;
			case 191: shift = 168; break;
			case 192: shift = 100; break;
			case 193: shift = 3; break;
			case 194: shift = 209; break;
			case 195: shift = 198; break;
			case 196: shift = 126; break;
			case 197: shift = 206; break;
			case 198: shift = 129; break;
			case 199: shift = 47; break;
			case 200: shift = 21; break;
			case 201: shift = 174; break;
			case 202: shift = 70; break;
			case 203: shift = 99; break;
			case 204: shift = 211; break;
			case 205: shift = 123; break;
			case 206: shift = 77; break;
			case 207: shift = 218; break;
			case 208: shift = 131; break;
			case 209: shift = 62; break;
			case 210: shift = 8; break;
			case 211: shift = 145; break;
			case 212: shift = 188; break;
			case 213: shift = 205; break;
			case 214: shift = 149; break;
			case 215: shift = 208; break;
			case 216: shift = 189; break;
			case 217: shift = 152; break;
			case 218: shift = 238; break;
			case 219: shift = 78; break;
			case 220: shift = 37; break;
			case 221: shift = 97; break;
			case 222: shift = 197; break;
			case 223: shift = 109; break;
			case 224: shift = 41; break;
			case 225: shift = 202; break;
			case 226: shift = 15; break;
			case 227: shift = 246; break;
			case 228: shift = 242; break;
			case 229: shift = 33; break;
			case 230: shift = 214; break;
			case 231: shift = 91; break;
			case 232: shift = 24; break;
			case 233: shift = 26; break;
			case 234: shift = 143; break;
			case 235: shift = 75; break;
			case 236: shift = 121; break;
			case 237: shift = 223; break;
			case 238: shift = 53; break;
			case 239: shift = 164; break;
			case 240: shift = 231; break;
			case 241: shift = 184; break;
			case 242: shift = 105; break;
			case 243: shift = 151; break;
			case 244: shift = 114; break;
			case 245: shift = 140; break;
			case 246: shift = 89; break;
			case 247: shift = 85; break;
			case 248: shift = 170; break;
			case 249: shift = 158; break;
			case 250: shift = 55; break;
			case 251: shift = 210; break;
			case 252: shift = 73; break;
			case 253: shift = 147; break;
			case 254: shift = 80; break;
			default: shift = 90; break;
			}
			int mixed = keyBits ^ seed;
			int evenKey = (mixed & 0xff) - shift;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((mixed & 0xffff) >>> 8) - shift;
			if (oddKey < 0) {
				oddKey += 256;
			}
			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
				} else {
					chars[i] = (char) (chars[i] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
				}
			}
			ReflectionHandler.decryptedStrings[index] = new String(chars).intern();
		}
		return ReflectionHandler.decryptedStrings[index];
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T {
		throw (T) x;
	}
}
