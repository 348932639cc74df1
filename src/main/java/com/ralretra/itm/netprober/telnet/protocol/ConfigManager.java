/*
 * Loads a device script from XML into parallel per-command lists and per-process maps, then runs a
 * process against one or more login hops by sending command text over Telnet or SSH and cutting
 * each reply into column tables with Perl5 regexes. getConfigScript must run first and setParam
 * next, because command text is built from three sources: the parsed templates, the caller's
 * values in systemParam and columns of earlier replies. analysisConfig runs the modules named in a
 * process's Output, each as one session whose first step logs in and whose last step closes the
 * connection. Command steps are substituted and sent through executeCommand or executeSSHCommand,
 * and a combining step joins the tables of two other modules, run through getMatchTable, on a key
 * column. Reply parsing walks nested group regexes with getContent and getCount, which hand
 * partial results back through the contents and count fields, so calls on one instance must not
 * overlap.
 */
package com.ralretra.itm.netprober.telnet.protocol;

import com.ralretra.itm.netprober.telnet.ssh.SshWrapper;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * 
 * 解析配置文件
 * 
 */
public class ConfigManager {

	/**
	 * Set from the root element's vendor attribute. executeSSHCommand lowercases it to pick a
	 * default logout word, so it must be non-null whenever neither mode element supplies a logout
	 * attribute.
	 */
	private String vendor = "";// 设备厂商

	/**
	 * Index 0 holds the PrivilegeMode login attribute and index 1 its logout attribute. Both stay
	 * null when the element is absent, and executeSSHCommand takes index 1 as its first choice of
	 * logout text.
	 */
	private String[] privilege = new String[2];// 特权模式登陆指令

	/**
	 * Same layout as privilege, filled from ConfigMode; its logout entry is the second choice for
	 * executeSSHCommand.
	 */
	private String[] conf = new String[2];// 配置模式登陆指令

	/**
	 * commandIDs, commandValues, commandPris, parameterMaps, outputRegexs and columnMaps each get
	 * exactly one entry per Command element, so index k in every one of them refers to the same
	 * command. Callers find k by scanning this list for the id.
	 */
	private List<String> commandIDs = new ArrayList<String>();// 指令ID

	/**
	 * The command text may contain parameter ids as plain substrings, which analysisConfig and
	 * getMatchTable replace with step values before sending.
	 */
	private List<String> commandValues = new ArrayList<String>();// 指令

	/**
	 * The mode attribute kept as text. It is parsed with Integer.parseInt, where 1 selects a
	 * privileged login, 2 a configuration login and any other number a plain login, so it must be
	 * numeric.
	 */
	private List<String> commandPris = new ArrayList<String>();// 指令所需权限

	/**
	 * Null at index k when the command has no Input element; such a command is sent with its
	 * template text unchanged.
	 */
	private List<Map<String, String>> parameterMaps = new ArrayList<Map<String, String>>();// 输入参数流程图<parameterId,type>

	/**
	 * Element k is {trueRegex, falseRegex} from the Output element, or null when there is none;
	 * parsing reads only the first of the pair.
	 */
	private List<String[]> outputRegexs = new ArrayList<String[]>();// 正反输出regex

	// 输出内容匹配流首元组regex，map<column,regex>
	private Map<String[], String> columnRegexs = new HashMap<String[], String>();

	// 输出内容匹配表单，map<column,regex>
	private Map<String[], String> columnMap = null;

	// 输出表单匹配指令解析regex
	private List<Map<String[], String>> columnMaps = new ArrayList<Map<String[], String>>();

	/**
	 * Filled by setParam. Keys are full placeholders as written in a process Input, for example
	 * ${vlan}, and values are the caller's values for that name; command substitution looks for
	 * these keys inside step parameter values.
	 */
	private Map<String, List<String>> systemParam = new HashMap<String, List<String>>();

	// 输入para的list<paraId,type>
	private Map<String, Map<String, String>> inputParameterMap = new HashMap<String, Map<String, String>>();

	/**
	 * Per process, the moduleid attributes of its Output columns, or null without an Output
	 * element. A non-empty list makes analysisConfig build and return tables for just these
	 * modules.
	 */
	private Map<String, List<String>> outputModuleIds = new HashMap<String, List<String>>();

	/**
	 * Per process, the module ids in document order. Position j in this list is the index used
	 * into stepMaps and moduleParameterMaps for the same module.
	 */
	private Map<String, List<String>> moduleIds = new HashMap<String, List<String>>();

	// 所有processId
	private List<String> processIds = new ArrayList<String>();

	/**
	 * Per process, one LinkedHashMap per module mapping commandId to step type in document order.
	 * A module step is stored under the null key, so each module keeps at most one of them, at the
	 * position where the first one appeared.
	 */
	private Map<String, List<Map<String, String>>> stepMaps = new HashMap<String, List<Map<String, String>>>();

	// 各module中command步骤的输入参数：<processId, 按module顺序的<commandId, <参数id, 参数值>>>
	private Map<String, List<Map<String, Map<String, String>>>> moduleParameterMaps = new HashMap<String, List<Map<String, Map<String, String>>>>();

	/**
	 * Per process and module id, the {moduleId, contentRegex} pair of the LeftModule. moduleId is
	 * a reference like ${m1.port}: the part after the dot names the column to join on, and the
	 * module id is found in it by substring.
	 */
	private Map<String, Map<String, String[]>> leftModules = new HashMap<String, Map<String, String[]>>();

	/**
	 * Right-hand counterpart of leftModules, with the same layout and keys.
	 */
	private Map<String, Map<String, String[]>> rightModules = new HashMap<String, Map<String, String[]>>();

	/**
	 * Per process and module id, the ModuleCondition value; "and" makes the join drop rows that
	 * only the right side supplied, and it must be non-null when the join runs.
	 */
	private Map<String, Map<String, String>> moduleConditions = new HashMap<String, Map<String, String>>();

	/**
	 * Scratch result of getCount's recursion. Each nested call overwrites it, and the outer call
	 * reads it back after the recursive call returns.
	 */
	private int count = 0;

	/**
	 * Scratch result of getContent, read by executeCommand and executeSSHCommand right after they
	 * call it; getContent's own return value is not used by them.
	 */
	private List<String> contents = new ArrayList<String>();

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String[] getPrivilege() {
		return privilege;
	}

	public void setPrivilege(String[] privilege) {
		this.privilege = privilege;
	}

	public String[] getConf() {
		return conf;
	}

	public void setConf(String[] conf) {
		this.conf = conf;
	}

	public List<String> getProcessIds() {
		return processIds;
	}

	public void setProcessIds(List<String> processIds) {
		this.processIds = processIds;
	}

	/**
	 * Reads the XML at path and appends to the instance's lists and maps without clearing them, so
	 * a second call on the same instance makes the lists grow again. A parse failure only prints
	 * the stack trace and leaves everything unchanged.
	 */
	public void getConfigScript(String path) {
		Element root = null;
		try {
			SAXBuilder builder = new SAXBuilder();
			Document document = builder.build(new File(path));
			if (document == null) {
				return;
			}
			root = document.getRootElement();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// root stays null when building the document threw, so nothing below runs.
		if (root != null) {
			vendor = root.getAttributeValue("vendor");
			// 登陆特权模式命令
			Element privilegeMode = root.getChild("PrivilegeMode");
			if (privilegeMode != null) {
				String loginCommand = privilegeMode.getAttributeValue("login");// 获取进入特权模式的命令
				String logoutCommand = privilegeMode.getAttributeValue("logout");// 获取退出特权模式的命令
				privilege[0] = loginCommand;
				privilege[1] = logoutCommand;
			}
			// 配置模式
			Element confMode = root.getChild("ConfigMode");
			if (confMode != null) {
				String loginCommand = confMode.getAttributeValue("login");// 获取进入配置模式的命令
				String logoutCommand = confMode.getAttributeValue("logout");// 获取退出配置模式的命令
				conf[0] = loginCommand;
				conf[1] = logoutCommand;
			}
			// 命令模块
			Element commandList = root.getChild("CommandList");
			// CommandList, and later ProcessList, must be present. JDOM's getChild returns null
			// for a missing child, and the next call would then throw.
			List<Element> commands = commandList.getChildren("Command");
			for (int i = 0; i < commands.size(); i++) {
				Element command = (Element) commands.get(i);
				Map<String, String> parameterMap = new HashMap<String, String>();
				// A fresh LinkedHashMap for each command. getColumns writes into this field, so
				// its recursion must finish before the next command replaces it, and insertion
				// order later fixes the order in which columns are read.
				columnMap = new LinkedHashMap<String[], String>();

				String id = command.getAttributeValue("id"); // 获取命令ID
				commandIDs.add(id);
				String value = command.getAttributeValue("value");// 获取命令内容
				commandValues.add(value);

				String mode = command.getAttributeValue("mode"); // 获取命令模式
				commandPris.add(mode);

				// 获取输入参数信息
				Element input = command.getChild("Input");
				if (input != null) {
					List<Element> parameters = input.getChildren("Parameter");
					for (int j = 0; j < parameters.size(); j++) {
						Element parameter = (Element) parameters.get(j);
						String pid = parameter.getAttributeValue("id");
						String type = parameter.getAttributeValue("type");
						// A repeated parameter id keeps the type of its last occurrence.
						parameterMap.put(pid, type);
					}
					parameterMaps.add(parameterMap);
				} else {
					// The null entry keeps parameterMaps aligned with commandIDs.
					parameterMaps.add(null);
				}

				// 获取返回参数信息
				Element output = command.getChild("Output");
				if (output != null) {
					String[] strs = new String[2];
					String trueRegex = output.getAttributeValue("trueRegex");
					strs[0] = trueRegex;
					String falseRegex = output.getAttributeValue("falseRegex");
					strs[1] = falseRegex;
					outputRegexs.add(strs);

					List<Element> columns = output.getChildren("Column");
					for (int j = 0; j < columns.size(); j++) {
						Element column = (Element) columns.get(j);
						// Each column key is a new two-element array {id, index}. HashMap compares
						// arrays by identity, so columnRegexs can only be read back with the same
						// array object, which executeCommand gets by iterating these keys.
						String[] args = new String[2];
						args[0] = column.getAttributeValue("id");
						args[1] = column.getAttributeValue("index");
						// Top-level columns are tied to the Output trueRegex, meaning their index
						// is a group number of that regex.
						columnMap.put(args, trueRegex);

						// A column without an id is a group. Its regex splits each parent match
						// into sub-rows, and its child columns are tied to that regex instead.
						// Example: with trueRegex A and a group with regex B holding one child,
						// the group key maps to A in columnMap and to B in columnRegexs, and the
						// child key maps to B.
						if (args[0] == null) {
							String regex = column.getAttributeValue("regex");
							columnRegexs.put(args, regex);
							List<Element> columns1 = column
									.getChildren("Column");
							for (int k = 0; k < columns1.size(); k++) {
								Element column1 = (Element) columns1.get(k);
								getColumns(column1, regex);
							}
						}
					}
					columnMaps.add(columnMap);
				} else {
					// Both lists still get an entry so index k stays aligned with commandIDs.
					outputRegexs.add(null);
					columnMaps.add(null);
				}
			}

			// 获取操作基类
			Element ProcessList = root.getChild("ProcessList");
			List<Element> processes = ProcessList.getChildren("Process");

			for (int i = 0; i < processes.size(); i++) {
				String processId = processes.get(i).getAttributeValue("id");
				processIds.add(processId);
				Element process = (Element) processes.get(i);
				Element input = process.getChild("Input");

				// 获取输入参数信息
				if (input != null) {
					List<Element> parameters = input.getChildren("Parameter");
					Map<String, String> paraMap = new HashMap<String, String>();
					for (int j = 0; j < parameters.size(); j++) {
						Element parameter = (Element) parameters.get(j);
						String pid = parameter.getAttributeValue("id");
						String type = parameter.getAttributeValue("type");
						paraMap.put(pid, type);
						// The same map object is put once per parameter, so only a process with at
						// least one Parameter gets an entry. For any other process
						// inputParameterMap.get returns null.
						inputParameterMap.put(processId, paraMap);
					}
				}
				// output模块
				Element output = process.getChild("Output");

				if (output != null) {
					// Only the moduleid attribute of each Output column is kept; it selects which
					// modules analysisConfig returns tables for.
					List<Element> columns = output.getChildren("Column");
					List<String> idlist = new ArrayList<String>();
					for (int j = 0; j < columns.size(); j++) {
						Element column = (Element) columns.get(j);
						String moduleid = column.getAttributeValue("moduleid");
						idlist.add(moduleid);
					}
					outputModuleIds.put(processId, idlist);
				} else {
					outputModuleIds.put(processId, null);
				}

				// execute模块
				Element execute = process.getChild("Execute");

				// Execute is required. Each Module adds one entry at the same position j to
				// midlist, stepms and moduleparas.
				List<Element> modules = execute.getChildren("Module");
				List<String> midlist = new ArrayList<String>();
				List<Map<String, Map<String, String>>> moduleparas = new ArrayList<Map<String, Map<String, String>>>();
				Map<String, String[]> leftms = new HashMap<String, String[]>();
				Map<String, String> conditions = new HashMap<String, String>();
				Map<String, String[]> rightms = new HashMap<String, String[]>();
				List<Map<String, String>> stepms = new ArrayList<Map<String, String>>();

				for (int j = 0; j < modules.size(); j++) {
					Map<String, String> moduleMap = new LinkedHashMap<String, String>();
					Map<String, String> moduleParameterMap = new HashMap<String, String>();
					Map<String, Map<String, String>> stepparas = new HashMap<String, Map<String, String>>();
					// lefts and rights are created once per module, so several module steps in one
					// module write into the same arrays and the last one's values remain.
					String[] lefts = new String[2];
					String[] rights = new String[2];
					Element module = (Element) modules.get(j);
					String id = module.getAttributeValue("id");
					midlist.add(id);
					List<Element> steps = module.getChildren("Step");

					for (int k = 0; k < steps.size(); k++) {
						Element step = (Element) steps.get(k);
						String type = step.getAttributeValue("type");
						// Every Step needs a type attribute; a value other than command or module
						// is skipped.
						if (type.equals("command")) {
							String commandId = step.getAttributeValue("commandId");
							moduleMap.put(commandId, type);

							// 获取输入参数信息
							List<Element> parameters = step.getChildren("Parameter");
							// Each command step gets its own map of parameter id to value, stored
							// under its commandId. A command used twice in one module keeps the
							// last step's values and runs once, because moduleMap is also keyed by
							// commandId.
							moduleParameterMap = new HashMap<String, String>();
							if (parameters != null) {
								for (int m = 0; m < parameters.size(); m++) {
									Element parameter = (Element) parameters.get(m);
									String pid = parameter.getAttributeValue("id");

									String pvalue = parameter
											.getAttributeValue("value");
									moduleParameterMap.put(pid, pvalue);
								}
								stepparas.put(commandId, moduleParameterMap);
							} else {
								stepparas.put(commandId, null);
							}
						} else {
							if (type.equals("module")) {
								// LeftModule, ModuleCondition and RightModule are all required on
								// a module step. Their values are keyed by the enclosing module's
								// id, not by the step.
								moduleMap.put(null, type);
								Element leftModule = step
										.getChild("LeftModule");
								String l_moduleId = leftModule
										.getAttributeValue("moduleId");
								String l_contentRegex = leftModule
										.getAttributeValue("contentRegex");
								lefts[0] = l_moduleId;
								lefts[1] = l_contentRegex;
								leftms.put(id, lefts);
								Element moduleCondition = step
										.getChild("ModuleCondition");
								String value = moduleCondition
										.getAttributeValue("value");
								conditions.put(id, value);

								Element rightModule = step
										.getChild("RightModule");
								String r_moduleId = rightModule
										.getAttributeValue("moduleId");
								String r_contentRegex = rightModule
										.getAttributeValue("contentRegex");
								rights[0] = r_moduleId;
								rights[1] = r_contentRegex;
								rightms.put(id, rights);
							}
						}
					}
					stepms.add(moduleMap);
					moduleparas.add(stepparas);
				}
				// All six per-process maps are keyed by the process id, so a repeated id replaces
				// the earlier process's data while processIds lists it twice.
				moduleIds.put(processId, midlist);
				leftModules.put(processId, leftms);
				moduleConditions.put(processId, conditions);
				rightModules.put(processId, rightms);
				moduleParameterMaps.put(processId, moduleparas);
				stepMaps.put(processId, stepms);

			}
		}
	}

	/**
	 * 迭代获取输出表单
	 * 
	 * @param column
	 * @param regex
	 */
	private void getColumns(Element column, String regex) {
		// Recurses through nested columns. Each column is tied to the regex of its nearest
		// enclosing group, and a group passes its own regex down to its children. A column that
		// has an id ends the recursion even if it has child columns.
		String[] args = new String[2];
		args[0] = column.getAttributeValue("id");
		args[1] = column.getAttributeValue("index");
		columnMap.put(args, regex);
		if (args[0] == null) {
			String cregex = column.getAttributeValue("regex");
			columnRegexs.put(args, cregex);
			List<Element> columns1 = column.getChildren("Column");
			for (int k = 0; k < columns1.size(); k++) {
				Element column1 = (Element) columns1.get(k);
				getColumns(column1, cregex);
			}
		}

	}

	/**
	 * 对config文件进行逐行分析，主要是commandId->命令逻辑处理的转化
	 * 
	 * @param infos
	 *            list<TelnetInfo>
	 * @param param
	 *            parameter
	 * @param path
	 *            文件路径
	 * @param processId
	 *            操作ID
	 * @return
	 */
	public Map<String, Map<String, List<String>>> analysisConfig(
			List<TelnetInfo> infos, String[] param, String path, String processId) {
		// Maps each output module id to its table: column name to values, with one list entry per
		// row.
		Map<String, Map<String, List<String>>> tableMap = new HashMap<String, Map<String, List<String>>>();// 最终结果
		List<String> outputids = outputModuleIds.get(processId);
		// With output ids, only the modules named in the Output run, each as its own session.
		// Otherwise every module runs and the returned map stays empty.
		if (outputids != null && outputids.size() > 0) {// 有output
			for (int i = 0; i < outputids.size(); i++) {// 所有oid
				// Linear search for the module whose id equals the output id. A module listed
				// twice in Output runs twice, and an output id that matches no module runs
				// nothing.
				for (int j = 0; j < moduleIds.get(processId).size(); j++) {// 所有moduleid
					if (!(outputids.get(i).equals(moduleIds.get(processId)
							.get(j)))) {// 如果不一致
						continue;
					}
					// Results of this module's commands, keyed by commandId, so that later steps
					// can pull a column with ${commandId.column}.
					Map<String, Map<String, List<String>>> commandResMap = new HashMap<String, Map<String, List<String>>>();// 存储command执行的结果
					Map<String, String> stepMap = stepMaps.get(processId).get(j);// 获得steps集合
					// Counts every step, command or not, so 0 means the first step and
					// stepMap.size()-1 the last. The first step opens the connection and the last
					// one closes it.
					int commandNum = -1;

					SshWrapper sw = null;
					// Telnet对象
					Socket socket = null;
					TelnetUtil util = new TelnetUtil();
					for (Map.Entry<String, String> stepEntry : stepMap
							.entrySet()) {
						commandNum++;
						String commandId = stepEntry.getKey();// 获取commandid
						Map<String, List<String>> newTable = new HashMap<String, List<String>>();
						if (commandId != null) {
							// Scans for every command with this id. If ids repeat, each match runs
							// in turn and the last one's result stays in commandResMap.
							for (int k = 0; k < commandIDs.size(); k++) {// 获取command对象
								if (commandIDs.get(k).equals(commandId)) {
									// Command text mapped to its mode. Without Input parameters it
									// holds the template text unchanged.
									Map<String, Integer> commandList = new HashMap<String, Integer>();// 切换的command
									String commandValue = commandValues.get(k);// 获得command值
									String priMode = commandPris.get(k);
									commandList.put(commandValue, Integer
											.parseInt(priMode));
									Map<String, String> params = parameterMaps
											.get(k);// 获取输入参数
									if (params != null) {// 有输入参数
										// Cleared so only substituted texts remain. If no
										// placeholder gets a value the map ends up empty, and
										// executeCommand or executeSSHCommand then returns null
										// for this step.
										commandList.clear();
										for (Map.Entry<String, String> paramEntry : params
												.entrySet()) {
											String pid = paramEntry.getKey();
											String ptype = paramEntry
													.getValue();
											// Parameter ids are matched as plain substrings of the
											// command text. The step's value for that id decides
											// the replacement: system parameters are tried first,
											// then columns of earlier commands.
											if (commandValue.contains(pid)) {
												// The step must list parameters for this command;
												// moduleParameterMaps holds them at the same module
												// index j.
												Map<String, String> moduleParameterMap = moduleParameterMaps
														.get(processId).get(
																j).get(commandId);
												for (Map.Entry<String, String> moduleParamEntry : moduleParameterMap
														.entrySet()) {
													if (moduleParamEntry
															.getKey().equals(
																	pid)) {
														String modulepvalue = moduleParamEntry
																.getValue();
														if (systemParam != null
																&& systemParam
																		.size() != 0) {
															for (Map.Entry<String, List<String>> resParamEntry : systemParam
																	.entrySet()) {
																// The step value may mix text with a placeholder
																// key. A String value swaps only the placeholder,
																// keeps the rest and writes the result back into
																// commandValue, so later parameter ids are
																// substituted into the already changed text.
																if (modulepvalue
																		.contains(resParamEntry
																				.getKey())) {
																	String inputKey = resParamEntry
																			.getKey();
																	// The declared type of the placeholder comes from
																	// the process Input. A placeholder that the process
																	// does not declare has no type here.
																	String resType = inputParameterMap
																			.get(
																					processId)
																			.get(
																					inputKey);
																	List<String> resValue = resParamEntry
																			.getValue();
																	if (resValue != null
																			&& resValue
																					.size() != 0) {
																		if (resType
																				.equals("String")) {// 如果参数值为String类型
																			String resString = modulepvalue
																					.replace(
																							inputKey,
																							resValue
																									.get(0));
																			commandValue = commandValue
																					.replace(
																							pid,
																							resString);
																			commandList
																					.put(
																							commandValue,
																							Integer
																									.parseInt(priMode));
																		} else if (resType
																				.equals("Number")) {// 如果参数值为Number类型
																			// Number: after the placeholder is replaced, the
																			// text is evaluated as one integer operation,
																			// checked in the order +, -, *, /. Example: step
																			// value ${n}+1 with ${n} = 4 gives 4+1, which
																			// evaluates to 5, and the parameter id is replaced
																			// by 5. Division is integer division, and only the
																			// first two operands are used.
																			String res = modulepvalue
																					.replace(
																							inputKey,
																							resValue
																									.get(0));
																			double resInt = 0;
																			if (res
																					.contains("+")) {
																				resInt = Integer
																						.parseInt(res
																								.split("\\+")[0])
																						+ Integer
																								.parseInt(res
																										.split("\\+")[1]);
																			} else if (res
																					.contains("-")) {
																				resInt = Integer
																						.parseInt(res
																								.split("\\-")[0])
																						- Integer
																								.parseInt(res
																										.split("\\-")[1]);
																			} else if (res
																					.contains("*")) {
																				resInt = Integer
																						.parseInt(res
																								.split("\\*")[0])
																						* Integer
																								.parseInt(res
																										.split("\\*")[1]);
																			} else if (res
																					.contains("/")) {
																				resInt = Integer
																						.parseInt(res
																								.split("/")[0])
																						/ Integer
																								.parseInt(res
																										.split("/")[1]);
																			} else {
																				resInt = Integer
																						.parseInt(res);
																			}
																			commandValue = commandValue
																					.replace(
																							pid,
																							Integer
																									.toString((int) resInt));
																			commandList
																					.put(
																							commandValue,
																							Integer
																									.parseInt(priMode));

																		} else if (resType
																				.equals("List")) {// 如果参数值为List类型
																			// List: one command is built per value by replacing
																			// the id in commandValue, which itself stays
																			// unchanged. executeCommand sends only the first
																			// entry the HashMap yields.
																			for (int m = 0; m < resValue
																					.size(); m++) {
																				String value = commandValue
																						.replace(
																								pid,
																								resValue
																										.get(m));
																				commandList
																						.put(
																								value,
																								Integer
																										.parseInt(priMode));
																			}
																		}
																	}
																}
															}

														}

														// Second source: a value of the form
														// ${commandId.column} names a column from an earlier
														// command in this module. The text between ${ and }
														// is split on the dot, and one command is built per
														// row of that column; for example, ports p1 and p2
														// give two command texts. The column must exist in
														// that result.
														for (Map.Entry<String, Map<String, List<String>>> entry : commandResMap
																.entrySet()) {
															if (modulepvalue
																	.contains(entry
																			.getKey())) {
																if (modulepvalue
																		.contains(".")) {
																	String str = modulepvalue
																			.substring(
																					modulepvalue
																							.indexOf("${") + 2,
																					modulepvalue
																							.indexOf("}"))
																			.split(
																					"\\.")[1];
																	List<String> paramValues = entry
																			.getValue()
																			.get(
																					str);
																	for (int x = 0; x < paramValues
																			.size(); x++) {
																		String value = commandValue
																				.replace(
																						pid,
																						paramValues
																								.get(x));
																		commandList
																				.put(
																						value,
																						Integer
																								.parseInt(priMode));
																	}
																}
															}
														}

													}
												}
											}
										}
									}
									// cmap and regex are the output layout and regex pair at the
									// same index k.
									Map<String[], String> cmap = columnMaps
											.get(k);
									String[] regex = outputRegexs.get(k);
									Map<String, List<String>> valueMap = new HashMap<String, List<String>>();
									String ip = "";
									// Only the first step logs in. ip is the target address of the
									// last hop, or of the single hop, and is passed on to the
									// command runner; on later steps it stays empty.
									if (commandNum == 0) {
										if (infos.size() == 1) {
											ip = infos.get(0).getTargetIp();
										} else {// 多登录
											if (infos.size() > 1) {
												ip = infos
														.get(infos.size() - 1)
														.getTargetIp();
											}
										}
										// Type 2 on a single hop means a direct SSH session,
										// handled entirely by executeSSHCommand. Type 1 on the
										// first hop means a chain of Telnet logins. Type 2 first
										// with more hops means SSH followed by Telnet, with
										// param[2] parsed as a number for that login. Mode 1 asks
										// for privileged, 2 for configuration, others for plain.
										// Any other combination leaves both socket and sw null.
										boolean isSSH = false;
										if (infos.size() == 1
												&& infos.get(0).getType() == 2) {
											// 单一SSH登录
											isSSH = true;
										} else if (infos.size() >= 1
												&& infos.get(0).getType() == 1) {
											// 多重普通的登录
											if (Integer.parseInt(priMode) == 1) {// 特权模式
												socket = util.moreLogin(infos,
														true, false);
											} else if (Integer
													.parseInt(priMode) == 2) {// 配置模式
												socket = util.moreLogin(infos,
														true, true);
											} else {// 普通模式
												socket = util.moreLogin(infos,
														false, false);
											}
										} else if (infos.size() > 1
												&& infos.get(0).getType() == 2) {
											// 第一跳为SSH
											if (Integer.parseInt(priMode) == 1) {// 特权模式

												sw = util.loginSSHtoTelnet(
														infos, Integer
																.parseInt(param[2]),
														true, false);
											} else if (Integer
													.parseInt(priMode) == 2) {// 配置模式
												sw = util.loginSSHtoTelnet(
														infos, Integer
																.parseInt(param[2]),
														true, true);
											} else {// 普通模式
												sw = util.loginSSHtoTelnet(
														infos, Integer
																.parseInt(param[2]),
														false, false);
											}
										}
										if (isSSH) {
											// SSH登录
											valueMap = executeSSHCommand(
													commandList, cmap, regex,
													param, path, infos.get(0),
													priMode);
										} else {
											valueMap = executeCommand(
													commandList, socket, sw,
													cmap, regex, param, path,
													ip);
										}
									} else {
										// Later steps reuse the socket or SSH wrapper opened by
										// the first step. In the direct SSH case both are null, so
										// executeCommand parses an empty reply.
										valueMap = executeCommand(commandList,
												socket, sw, cmap, regex, param,
												path, ip);
									}

									// Stored under the command id so later steps can reference its
									// columns.
									commandResMap.put(commandId, valueMap);
								}
							}
						} else {// 如果resModule节点有内容
							// Combining step: the left, right and condition settings are looked up
							// by this module's id. A module step always records all three
							// elements, so all of them exist.
							String leftmoduleId = leftModules.get(processId).get(
									moduleIds.get(processId).get(j))[0];
							String rightmoduleId = rightModules.get(processId)
									.get(moduleIds.get(processId).get(j))[0];
							String leftregex = leftModules.get(processId).get(
									moduleIds.get(processId).get(j))[1];
							String rightregex = rightModules.get(processId)
									.get(moduleIds.get(processId).get(j))[1];
							String connect = moduleConditions.get(processId)
									.get(moduleIds.get(processId).get(j));

							Map<String, List<String>> leftTable = new HashMap<String, List<String>>();
							List<String> leftList = new ArrayList<String>();
							List<String> newLeftList = new ArrayList<String>();
							Map<String, List<String>> rightTable = new HashMap<String, List<String>>();
							List<String> rightList = new ArrayList<String>();
							List<String> newRightList = new ArrayList<String>();
							List<String> tempList = new ArrayList<String>();

							// Each module of the process whose id appears as a substring of the
							// left or right reference, where that reference has a dot, is run
							// afresh through getMatchTable with its own login. A module matching
							// both sides feeds only the left. An empty left table or a missing
							// column breaks out of the scan, so later modules are not run.
							for (int m = 0; m < moduleIds.get(processId).size(); m++) {
								if (leftmoduleId.contains(moduleIds.get(
										processId).get(m))
										&& leftmoduleId.contains(".")) {
									leftTable = getMatchTable(
											processId, m,
											stepMaps.get(processId).get(m),
											infos, param, path);
									if (leftTable == null
											|| leftTable.size() == 0) {
										break;
									}
									// leftid is the column name after the dot inside ${...}; for
									// ${m1.port} it is port.
									String leftid = leftmoduleId.substring(
											leftmoduleId.indexOf("${") + 2,
											leftmoduleId.indexOf("}")).split(
											"\\.")[1];
									if (leftTable.get(leftid) == null
											|| leftTable.get(leftid).size() == 0) {
										break;
									}

									for (int l = 0; l < leftTable.get(leftid)
											.size(); l++) {
										leftList.add(leftTable.get(leftid).get(
												l));
									}

									// Each left value gets a join key. With a capturing regex the
									// key is groups 1 and 2, uppercased and concatenated; without
									// one it is the whole first match, which must exist. Example:
									// regex (\w+)/(\d+) on ab/3 gives AB3. tempList keeps a copy
									// of these keys that later appends do not change.
									if (leftregex != null
											&& !leftregex.equals("")) {
										for (int left = 0; left < leftTable
												.get(leftid).size(); left++) {
											if (leftregex.contains("(")) {
												List<String> list1 = matchRegex(
														leftregex, leftList
																.get(left), 1);
												List<String> list2 = matchRegex(
														leftregex, leftList
																.get(left), 2);
												if (list1 != null
														&& list1.size() > 0) {
													if (list2 != null
															&& list2.size() > 0) {
														newLeftList
																.add(list1
																		.get(
																				0)
																		.toUpperCase()
																		+ list2
																				.get(
																						0)
																				.toUpperCase());
														tempList
																.add(list1
																		.get(
																				0)
																		.toUpperCase()
																		+ list2
																				.get(
																						0)
																				.toUpperCase());

													} else {
														newLeftList
																.add(list1
																		.get(
																				0)
																		.toUpperCase());
														tempList
																.add(list1
																		.get(
																				0)
																		.toUpperCase());
													}
												}
											} else {
												newLeftList
														.add(matchRegex(
																leftregex,
																leftList
																		.get(left),
																0).get(0));
												tempList
														.add(matchRegex(
																leftregex,
																leftList
																		.get(left),
																0).get(0));
											}

										}
									} else {
										// Without a contentRegex the raw values themselves are the
										// keys.
										for (int ll = 0; ll < leftList.size(); ll++) {
											newLeftList.add(leftList.get(ll));
											tempList.add(leftList.get(ll));
										}
									}
								} else {
									if (rightmoduleId.contains(moduleIds.get(
											processId).get(m))
											&& rightmoduleId.contains(".")) {
										// The right side mirrors the left, except that only a null
										// table stops the scan, not an empty one, and no copy like
										// tempList is kept.
										rightTable = getMatchTable(
												processId, m,
												stepMaps.get(processId).get(m),
												infos, param, path);
										if (rightTable == null) {
											break;
										}
										String rightid = rightmoduleId
												.substring(
														rightmoduleId
																.indexOf("${") + 2,
														rightmoduleId
																.indexOf("}"))
												.split("\\.")[1];
										if (rightTable.get(rightid) == null
												|| rightTable.get(rightid)
														.size() == 0) {
											break;
										}
										for (int l = 0; l < rightTable.get(
												rightid).size(); l++) {
											rightList.add(rightTable.get(
													rightid).get(l));
										}

										if (rightregex != null
												&& !rightregex.equals("")) {
											for (int right = 0; right < rightTable
													.get(rightid).size(); right++) {
												if (rightregex.contains("(")) {
													List<String> list1 = matchRegex(
															rightregex,
															rightList
																	.get(right),
															1);
													List<String> list2 = matchRegex(
															rightregex,
															rightList
																	.get(right),
															2);
													if (list1 != null
															&& list1.size() > 0) {
														if (list2 != null
																&& list2
																		.size() > 0) {
															newRightList
																	.add(list1
																			.get(
																					0)
																			.toUpperCase()
																			+ list2
																					.get(
																							0)
																					.toUpperCase());

														} else {
															newRightList
																	.add(list1
																			.get(
																					0)
																			.toUpperCase());
														}
													}
												} else {
													newRightList
															.add(matchRegex(
																	rightregex,
																	rightList
																			.get(right),
																	0).get(0));
												}
											}
										} else {
											for (int rr = 0; rr < rightList
													.size(); rr++) {
												newRightList.add(rightList
														.get(rr));
											}
										}
									}
								}

							}

							// Join on the left key column: a left row whose key also appears on
							// the right takes the right value at the first matching position, and
							// other left columns are carried over as they are. Those are the same
							// list objects, so the appends below also change leftTable's lists.
							if (leftTable != null && rightTable != null) {// 分别获取左右的表单
								String leftKey = leftmoduleId.substring(
										leftmoduleId.indexOf("${") + 2,
										leftmoduleId.indexOf("}")).split("\\.")[1];

								for (Map.Entry<String, List<String>> leftentry : leftTable
										.entrySet()) {
									// 如果右端与左端相同，则取右端
									if (leftentry.getKey().equals(leftKey)
											&& newLeftList.size() > 0
											&& newRightList.size() > 0) {
										List<String> values = leftentry
												.getValue();
										List<String> newValues = new ArrayList<String>();
										for (int v = 0; v < values.size(); v++) {
											if (newRightList.contains(newLeftList.get(v))) {// 如果右端包含左端的值
												for (int r = 0; r < newRightList
														.size(); r++) {
													if (newRightList.get(r)
															.equals(
																	newLeftList
																			.get(v))) {
														newValues
																.add(rightList
																		.get(r));
														break;
													}
												}
											} else {
												newValues.add(values.get(v));
											}

										}
										newTable.put(leftKey, newValues);
									} else {
										newTable.put(leftentry.getKey(),
												leftentry.getValue());
									}
								}
								// Right-only rows: for each right key missing on the left, up to
								// the shorter of the right value and key lists, a row is appended.
								// The key column takes the right value, and columns that both
								// sides share take the right row. newLeftList grows too, so the
								// keys stay aligned with the new rows. Example: left keys A,B and
								// right keys B,C append one row, for C.
								if (leftList.size() > 0 && rightList.size() > 0) {
									// 两端都有才需要确定匹配项
									int size = rightList.size() > newRightList
											.size() ? newRightList.size()
											: rightList.size();
									for (int r = 0; r < size; r++) {
										if (!newLeftList.contains(newRightList
												.get(r))) {// 如果左端不存在右端的key
											newTable.get(leftKey).add(
													rightList.get(r));
											newLeftList.add(newRightList
													.get(r));
											for (Map.Entry<String, List<String>> entry : newTable
													.entrySet()) {
												if (!entry.getKey().equals(
														leftKey)
														&& rightTable
																.containsKey(
																		entry
																				.getKey())) {
													newTable.get(
															entry.getKey())
															.add(
																	rightTable
																			.get(
																					entry
																							.getKey())
																			.get(r));
												} else {
													if (!rightTable
															.containsKey(entry
																	.getKey())) {// 如果不为主key，右侧不存在该key
														newTable.get(
																entry.getKey())
																.add(null);
													}
												}
											}
										}
									}

									// Columns that only the right side has are added last, aligned
									// to the final key list. Each row takes the right value at the
									// first matching key, or null when its key has no match on the
									// right.
									for (Map.Entry<String, List<String>> rentry : rightTable
											.entrySet()) {
										if (!newTable.keySet().contains(
												rentry.getKey())) {
											List<String> newlist = new ArrayList<String>();
											for (int k = 0; k < newTable.get(
													leftKey).size(); k++) {
												if (newRightList
														.contains(newLeftList
																.get(k))) {
													String value = "";
													for (int m = 0; m < newRightList
															.size(); m++) {
														if (newRightList.get(m)
																.equals(
																		newLeftList
																				.get(k))) {
															value = rentry.getValue().get(
																	m);
															break;
														}
													}
													newlist.add(value);
												} else {
													newlist.add(null);
												}
											}
											newTable.put(rentry.getKey(),
													newlist);
										}
									}
								}

								// With condition "and", rows whose key came only from the right
								// are removed from every column. rows holds their indexes in the
								// order they were appended, which is ascending, so subtracting the
								// number already removed keeps each index right: rows 5 and 7
								// become removals at 5 and then at 6. The int argument selects
								// List.remove by index.
								if (connect.equals("and")) {
									List<Integer> rows = new ArrayList<Integer>();
									if (tempList.size() > 0
											&& rightList.size() > 0) {
										for (int r = 0; r < rightList.size(); r++) {
											if (!tempList
													.contains(newRightList
															.get(r))) {// 如果不包含该值

												for (int k = 0; k < newTable
														.get(leftKey).size(); k++) {
													if (newLeftList.get(k)
															.equals(
																	newRightList
																			.get(r))
															&& !rows
																	.contains(k)) {
														rows.add(k);
														break;
													}
												}
											}
										}
									}
									for (Map.Entry<String, List<String>> entry : newTable
											.entrySet()) {
										for (int r = 0; r < rows.size(); r++) {
											entry.getValue().remove(
													rows.get(r) - r);
										}
									}
								}

							}

						}

						// After the last step the connection is closed. The module's table is the
						// last step's command result, or newTable when the last step was the
						// combining step or its command did not run.
						if (commandNum == stepMap.size() - 1) {// 如果command执行完毕
							try {
								util.closeAll(socket);

								if (sw != null) {
									sw.disconnect();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							Map<String, List<String>> commandMap = commandResMap
									.get(commandId);
							if (commandMap != null) {
								tableMap.put(moduleIds.get(processId).get(j),
										commandMap);
							} else {
								tableMap.put(moduleIds.get(processId).get(j),
										newTable);
							}
						}
					}
				}
			}
		} else {

			// No Output: each module runs only for its effects, such as sending commands and
			// filling the port cache in getMatchTable, and the empty tableMap is returned. The
			// result is null only when the process id is unknown.
			List<String> mids = moduleIds.get(processId);

			if (mids == null) {
				return null;
			} else {
				for (int j = 0; j < mids.size(); j++) {
					getMatchTable(processId, j, stepMaps.get(processId).get(j),
							infos, param, path);
				}

			}
		}

		return tableMap;
	}

	/**
	 * 解析module，获得match表单
	 * 
	 * @param processId
	 *            操作的id
	 * @param moduleIndex
	 *            module在process中的序号
	 * @param stepMap
	 *            解析command所需的map
	 * @param infos
	 *            登录信息
	 * @param param
	 *            参数
	 * @param path
	 *            config文件的路径
	 * @return
	 */
	private Map<String, List<String>> getMatchTable(String processId, int moduleIndex,
			Map<String, String> stepMap, List<TelnetInfo> infos, String[] param,
			String path) {
		// Runs one module's command steps over a single session and returns the last step's parsed
		// result. Unlike analysisConfig it skips combining steps, and its substitution and login
		// rules are the same as in that method's command branch, with moduleIndex in place of j.
		Map<String, Map<String, List<String>>> commandResMap = new HashMap<String, Map<String, List<String>>>();// 存储command执行的结果
		int commandNum = -1;
		SshWrapper sw = null;
		// Telnet对象
		Socket socket = null;
		TelnetUtil util = new TelnetUtil();
		for (Map.Entry<String, String> stepEntry : stepMap.entrySet()) {
			commandNum++;
			String commandId = stepEntry.getKey();// 获取commandid
			if (commandId != null) {
				for (int k = 0; k < commandIDs.size(); k++) {// 获取command对象
					if (commandIDs.get(k).equals(commandId)) {
						Map<String, Integer> commandList = new HashMap<String, Integer>();// 切换的command
						String commandValue = commandValues.get(k);// 获得command值
						String priMode = commandPris.get(k);
						commandList.put(commandValue, Integer.parseInt(priMode));
						Map<String, String> params = parameterMaps.get(k);// 获取输入参数
						if (params != null) {// 有输入参数
							commandList.clear();
							for (Map.Entry<String, String> paramEntry : params
									.entrySet()) {
								String pid = paramEntry.getKey();
								// The step value for this parameter id is looked up in the module
								// at moduleIndex.
								if (commandValue.contains(pid)) {
									Map<String, String> moduleParameterMap = moduleParameterMaps
											.get(processId).get(moduleIndex).get(commandId);
									for (Map.Entry<String, String> moduleParamEntry : moduleParameterMap
											.entrySet()) {
										if (moduleParamEntry.getKey().equals(
												pid)) {
											String modulepvalue = moduleParamEntry
													.getValue();
											if (systemParam != null
													&& systemParam.size() != 0) {
												for (Map.Entry<String, List<String>> resParamEntry : systemParam
														.entrySet()) {
													if (modulepvalue
															.contains(resParamEntry
																	.getKey())) {
														String inputKey = resParamEntry
																.getKey();
														String resType = inputParameterMap
																.get(processId)
																.get(inputKey);
														List<String> resValue = resParamEntry
																.getValue();
														if (resValue != null
																&& resValue
																		.size() != 0) {
															if (resType
																	.equals("String")) {// 如果参数值为String类型
																String resString = modulepvalue
																		.replace(
																				inputKey,
																				resValue
																						.get(0));
																commandValue = commandValue
																		.replace(
																				pid,
																				resString);
																commandList
																		.put(
																				commandValue,
																				Integer
																						.parseInt(priMode));
															} else if (resType
																	.equals("Number")) {// 如果参数值为Number类型
																String res = modulepvalue
																		.replace(
																				inputKey,
																				resValue
																						.get(0));
																double resInt = 0;
																if (res
																		.contains("+")) {
																	resInt = Integer
																			.parseInt(res
																					.split("\\+")[0])
																			+ Integer
																					.parseInt(res
																							.split("\\+")[1]);
																} else if (res
																		.contains("-")) {
																	resInt = Integer
																			.parseInt(res
																					.split("\\-")[0])
																			- Integer
																					.parseInt(res
																							.split("\\-")[1]);
																} else if (res
																		.contains("*")) {
																	resInt = Integer
																			.parseInt(res
																					.split("\\*")[0])
																			* Integer
																					.parseInt(res
																							.split("\\*")[1]);
																} else if (res
																		.contains("/")) {
																	resInt = Integer
																			.parseInt(res
																					.split("/")[0])
																			/ Integer
																					.parseInt(res
																							.split("/")[1]);
																} else {
																	resInt = Integer
																			.parseInt(res);
																}
																commandValue = commandValue
																		.replace(
																				pid,
																				Integer
																						.toString((int) resInt));
																commandList
																		.put(
																				commandValue,
																				Integer
																						.parseInt(priMode));

															} else if (resType
																	.equals("List")) {// 如果参数值为List类型
																for (int m = 0; m < resValue
																		.size(); m++) {
																	String value = commandValue
																			.replace(
																					pid,
																					resValue
																							.get(m));
																	commandList
																			.put(
																					value,
																					Integer
																							.parseInt(priMode));
																}
															}
														}
													}
												}

											}

											for (Map.Entry<String, Map<String, List<String>>> entry : commandResMap
													.entrySet()) {
												if (modulepvalue.contains(entry
														.getKey())) {
													if (modulepvalue
															.contains(".")) {
														String str = modulepvalue
																.substring(
																		modulepvalue
																				.indexOf("${") + 2,
																		modulepvalue
																				.indexOf("}"))
																.split("\\.")[1];
														List<String> paramValues = entry
																.getValue().get(
																		str);
														for (int x = 0; x < paramValues
																.size(); x++) {
															String value = commandValue
																	.replace(
																			pid,
																			paramValues
																					.get(x));
															commandList.put(
																	value,
																	Integer
																			.parseInt(priMode));
														}
													}
												}
											}

										}
									}
								}
							}
						}
						Map<String[], String> cmap = columnMaps.get(k);
						String[] regex = outputRegexs.get(k);
						Map<String, List<String>> valueMap = new HashMap<String, List<String>>();
						String ip = "";
						// Login happens on the first step only, with the same hop and mode choices
						// as in analysisConfig.
						if (commandNum == 0) {
							if (infos.size() == 1) {
								ip = infos.get(0).getTargetIp();
							} else {// 多登录
								if (infos.size() > 1) {
									ip = infos.get(infos.size() - 1)
											.getTargetIp();
								}
							}
							boolean isSSH = false;
							if (infos.size() == 1
									&& infos.get(0).getType() == 2) {
								// 单一SSH登录
								isSSH = true;
							} else if (infos.size() >= 1
									&& infos.get(0).getType() == 1) {
								// 多重普通的登录
								if (Integer.parseInt(priMode) == 1) {// 特权模式
									socket = util.moreLogin(infos, true, false);
								} else if (Integer.parseInt(priMode) == 2) {// 配置模式
									socket = util.moreLogin(infos, true, true);
								} else {// 普通模式
									socket = util.moreLogin(infos, false, false);
								}
							} else if (infos.size() > 1
									&& infos.get(0).getType() == 2) {
								// 第一跳为SSH
								if (Integer.parseInt(priMode) == 1) {// 特权模式

									sw = util.loginSSHtoTelnet(infos, Integer
											.parseInt(param[2]), true, false);
								} else if (Integer.parseInt(priMode) == 2) {// 配置模式
									sw = util.loginSSHtoTelnet(infos, Integer
											.parseInt(param[2]), true, true);
								} else {// 普通模式
									sw = util.loginSSHtoTelnet(infos, Integer
											.parseInt(param[2]), false, false);
								}
							}
							if (isSSH) {
								// SSH登录
								valueMap = executeSSHCommand(commandList, cmap,
										regex, param, path, infos.get(0),
										priMode);
							} else {
								valueMap = executeCommand(commandList, socket,
										sw, cmap, regex, param, path, ip);
							}
						} else {
							valueMap = executeCommand(commandList, socket, sw,
									cmap, regex, param, path, ip);
						}
						// 将interface命名的接口放入缓存
						if (commandId.equals("getInfInfo")) {
							List<String> ports = valueMap.get("port");
							if (!ConfigInfo.infos.containsKey(ip)) {
								ConfigInfo.infos.put(ip, ports);
							}
						}
						commandResMap.put(commandId, valueMap);
					}
				}
			}

			// Returning here ends the loop after the last step. If the last step is a combining
			// step, commandId is null and the HashMap lookup yields null.
			if (commandNum == stepMap.size() - 1) {// 如果command执行完毕
				try {
					util.closeAll(socket);

					if (sw != null) {
						sw.disconnect();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				return commandResMap.get(commandId);

			}

		}
		// Reached only when stepMap is empty.
		return null;

	}

	/**
	 * 登录telnet，并执行commandlist的所有命令
	 * 
	 * @param commands
	 *            commandList
	 * @param socket
	 *            telnet连接
	 * @param sw
	 *            SSH连接
	 * @param map
	 *            输出参数表单映射
	 * @param regexs
	 *            正反判断结果
	 * @param param
	 *            parameter
	 * @param path
	 *            config文件路径
	 * @param ip
	 * @return
	 */
	private Map<String, List<String>> executeCommand(
			Map<String, Integer> commands, Socket socket, SshWrapper sw,
			Map<String[], String> map, String[] regexs, String[] param,
			String path, String ip) {
		// Sends one command on the open Telnet socket, or else on the SSH wrapper, and turns the
		// reply into named columns. The output layout is split into named columns, in idMap, and
		// group regexes, in regexMap. Each named column then yields one value per innermost row
		// beneath its parent regex. Any exception closes both connections and returns null.
		Map<String, List<String>> resMap = new HashMap<String, List<String>>();
		TelnetUtil util = new TelnetUtil();
		try {

			// 只处理第一条命令
			Iterator it = commands.entrySet().iterator();
			// An empty command map, left when placeholders got no value, returns null rather than
			// an empty table.
			if (!it.hasNext()) {
				return null;
			}
			Map.Entry<String, Integer> entry = (Map.Entry<String, Integer>) it
					.next();

			String content = "";

			String trueRegex = "";
			String falseRegex = "";
			if (regexs != null) {
				trueRegex = regexs[0];
				falseRegex = regexs[1];
			}

			List<String[]> orderList = new ArrayList<String[]>();

			Map<String[], String> idMap = new HashMap<String[], String>();
			Map<String[], String> regexMap = new HashMap<String[], String>();

			// With neither connection present the reply stays empty.
			if (socket != null) {
				content = util.excuteCommand(socket, entry.getKey(), param,
						path, ip);
			} else if (sw != null) {
				content = util.excuteSSH(sw, entry.getKey(), param, path, ip);
			}

			// Commands without an Output element are still sent, and return an empty table.
			if (map == null) {
				return resMap;
			}
			Set<String[]> set = map.keySet();
			Iterator<String[]> iter = set.iterator();

			// The keys come from a LinkedHashMap built in getConfigScript, so orderList keeps
			// document order and holds the very array objects that columnRegexs was keyed with.
			while (iter.hasNext()) {
				String[] mapkey = iter.next();
				orderList.add(mapkey);
			}

			// 反向操作数组
			for (int k = 0; k < orderList.size(); k++) {

				String cid = orderList.get(k)[0];
				String cindex = orderList.get(k)[1];
				String refRegex = map.get(orderList.get(k));
				// regex is non-null only for group columns, whose keys were put into columnRegexs
				// while parsing.
				String regex = columnRegexs.get(orderList.get(k));
				// A group column becomes a regexMap key {index, own regex} mapped to its parent
				// regex, which links each regex level to the next. A named column keeps its key in
				// idMap, mapped to its parent regex.
				if (cid == null) {// 如果ID为null
					String[] newargs = new String[2];
					newargs[0] = cindex;
					newargs[1] = regex;
					regexMap.put(newargs, refRegex);
				} else {
					idMap.put(orderList.get(k), refRegex);
				}
			}

			// trueRegex must match the reply at least once; otherwise the result is an empty
			// table.
			List<String> tablecontent = matchRegex(trueRegex, content, 0);
			if (tablecontent == null || tablecontent.size() == 0) {
				return resMap;
			}
			for (Map.Entry<String[], String> entry1 : idMap.entrySet()) {
				int num = 0;
				List<String> valueList = new ArrayList<String>();
				if (entry.getValue().equals(trueRegex)) {
					List<String> matchList = matchRegex(trueRegex, content,
							Integer.parseInt(entry1.getKey()[1]));
					for (int j = 0; j < tablecontent.size(); j++) {
						num = getCount(trueRegex, tablecontent.get(j),
								regexMap);
						if (num != 0) {
							for (int k = 0; k < num; k++) {
								valueList.add(matchList.get(j));
							}
						} else {
							valueList.add(matchList.get(j));
						}
					}

					if (resMap.containsKey(entry1.getKey()[0])) {
						for (int v = 0; v < valueList.size(); v++) {
							resMap.get(entry1.getKey()[0]).add(
									valueList.get(v));
						}
					} else {
						resMap.put(entry1.getKey()[0], valueList);
					}

				} else {// 如果为反向进行处理
					// getContent narrows the reply down through the group regexes to the matches
					// of the column's parent regex, leaving them in contents. For each such match
					// k, getCount gives how many innermost rows lie beneath it. The value at
					// position k, taken by matching the parent regex against the whole reply with
					// the column's group index, is added that many times, or once when there is no
					// nested group.
					String refRegex = entry1.getValue();
					getContent(trueRegex, content, regexMap, refRegex);
					if (contents != null) {
						for (int k = 0; k < contents.size(); k++) {
							num = getCount(entry1.getValue(), contents
									.get(k), regexMap);
							List<String> matchList = matchRegex(refRegex,
									content, Integer.parseInt(entry1
											.getKey()[1]));

							if (num != 0) {
								for (int j = 0; j < num; j++) {
									valueList.add(matchList.get(k));
								}
							} else {
								valueList.add(matchList.get(k));
							}
						}
					}
					// Values of a column id that appears more than once are appended to the same
					// list.
					if (resMap.containsKey(entry1.getKey()[0])) {
						for (int v = 0; v < valueList.size(); v++) {
							resMap.get(entry1.getKey()[0]).add(
									valueList.get(v));
						}
					} else {
						resMap.put(entry1.getKey()[0], valueList);
					}

				}
			}

			return resMap;
		} catch (Exception e) {
			try {
				// Both connections are closed before the error is printed, and a failure while
				// closing is only printed as well.
				util.closeAll(socket);
				sw.disconnect();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 登录SSH，并执行commandlist的所有命令
	 * 
	 * @param commands
	 *            commandList
	 * @param map
	 *            输出参数表单映射
	 * @param regexs
	 *            正反判断结果
	 * @param param
	 *            parameter
	 * @param path
	 *            config文件路径
	 * @param info
	 *            ssh对象
	 * @param priMode
	 *            机器模式 0 普通 1 特权 2 配置模式
	 * @return
	 */
	private Map<String, List<String>> executeSSHCommand(
			Map<String, Integer> commands, Map<String[], String> map,
			String[] regexs, String[] param, String path, TelnetInfo info,
			String priMode) {
		// Parses replies the same way as executeCommand, but it opens, uses and ends its own SSH
		// session through excuteSSH2, passing the mode text and a logout word. Errors are printed
		// and give null, and no connection is closed here.
		Map<String, List<String>> resMap = new HashMap<String, List<String>>();
		TelnetUtil util = new TelnetUtil();
		try {

			// 只处理第一条命令
			Iterator it = commands.entrySet().iterator();
			if (!it.hasNext()) {
				return null;
			}
			Map.Entry<String, Integer> entry = (Map.Entry<String, Integer>) it
					.next();

			String content = "";

			String trueRegex = "";
			String falseRegex = "";
			if (regexs != null) {
				trueRegex = regexs[0];
				falseRegex = regexs[1];
			}

			List<String[]> orderList = new ArrayList<String[]>();
			Map<String[], String> idMap = new HashMap<String[], String>();
			Map<String[], String> regexMap = new HashMap<String[], String>();
			String logoutStr = "";
			// Logout word: the privileged logout attribute, else the configuration one, else a
			// default chosen from the vendor attribute. That default is matched case-insensitively
			// as substrings, so two vendor names give quit and everything else gives exit.
			if (privilege != null && privilege[1] != null) {
				logoutStr = privilege[1];
			} else if (conf != null && conf[1] != null) {
				logoutStr = conf[1];
			} else {
				if (vendor.toLowerCase().contains("cisco")
						|| vendor.toLowerCase().contains("zte")) {
					logoutStr = "exit";
				} else if (vendor.toLowerCase().contains("huawei")
						|| vendor.toLowerCase().contains("h3c")) {
					logoutStr = "quit";
				} else {
					logoutStr = "exit";
				}
			}
			content = util.excuteSSH2(info, priMode, entry.getKey(), param,
					path, logoutStr);

			if (map == null) {
				return resMap;
			}
			Set<String[]> set = map.keySet();
			Iterator<String[]> iter = set.iterator();

			while (iter.hasNext()) {
				String[] mapkey = iter.next();
				orderList.add(mapkey);
			}

			// 反向操作数组
			for (int k = 0; k < orderList.size(); k++) {

				String cid = orderList.get(k)[0];
				String cindex = orderList.get(k)[1];
				String refRegex = map.get(orderList.get(k));
				String regex = columnRegexs.get(orderList.get(k));
				if (cid == null) {// 如果ID为null
					String[] newargs = new String[2];
					newargs[0] = cindex;
					newargs[1] = regex;
					regexMap.put(newargs, refRegex);
				} else {
					idMap.put(orderList.get(k), refRegex);
				}
			}
			List<String> tablecontent = matchRegex(trueRegex, content, 0);
			if (tablecontent == null || tablecontent.size() == 0) {
				return resMap;
			}
			for (Map.Entry<String[], String> entry1 : idMap.entrySet()) {
				int num = 0;
				List<String> valueList = new ArrayList<String>();
				if (entry.getValue().equals(trueRegex)) {
					List<String> matchList = matchRegex(trueRegex, content,
							Integer.parseInt(entry1.getKey()[1]));
					for (int j = 0; j < tablecontent.size(); j++) {
						num = getCount(trueRegex, tablecontent.get(j),
								regexMap);
						if (num != 0) {
							for (int k = 0; k < num; k++) {
								valueList.add(matchList.get(j));
							}
						} else {
							valueList.add(matchList.get(j));
						}
					}

					if (resMap.containsKey(entry1.getKey()[0])) {
						for (int v = 0; v < valueList.size(); v++) {
							resMap.get(entry1.getKey()[0]).add(
									valueList.get(v));
						}
					} else {
						resMap.put(entry1.getKey()[0], valueList);
					}

				} else {// 如果为反向进行处理
					String refRegex = entry1.getValue();
					// contents is read right after this call, as in executeCommand.
					getContent(trueRegex, content, regexMap, refRegex);

					if (contents != null) {
						for (int k = 0; k < contents.size(); k++) {
							num = getCount(entry1.getValue(), contents
									.get(k), regexMap);
							List<String> matchList = matchRegex(refRegex,
									content, Integer.parseInt(entry1
											.getKey()[1]));
							if (num != 0) {
								for (int j = 0; j < num; j++) {
									valueList.add(matchList.get(k));
								}
							} else {
								valueList.add(matchList.get(k));
							}
						}
					}
					if (resMap.containsKey(entry1.getKey()[0])) {
						for (int v = 0; v < valueList.size(); v++) {
							resMap.get(entry1.getKey()[0]).add(
									valueList.get(v));
						}
					} else {
						resMap.put(entry1.getKey()[0], valueList);
					}
				}
			}
			return resMap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 迭代获得统计数字的内容
	 * 
	 * @param regex
	 *            正则
	 * @param content
	 *            解析内容
	 * @param regexMap
	 * @return
	 */
	private int getCount(String regex, String content,
			Map<String[], String> regexMap) {
		// Counts the innermost rows beneath content. For each group whose parent regex is regex,
		// it counts that group's matches in content, then recurses into those matches joined by
		// newlines. The result is the count field as left by the deepest call. Example: a group
		// with three matches and no child gives 3; with a child group matching twice in each of
		// them it gives 6. With no child group it returns 0, which callers treat as one row.
		int result = 0;
		for (Map.Entry<String[], String> entry : regexMap.entrySet()) {
			if (entry.getValue().equals(regex)) {
				List<String> contents = matchRegex(entry.getKey()[1], content,
						0);
				count = contents.size();
				String rcontent = "";
				for (int i = 0; i < contents.size(); i++) {
					rcontent += contents.get(i) + "\n";
				}
				getCount(entry.getKey()[1], rcontent, regexMap);
				result = count;
			}
		}
		return result;
	}

	/**
	 * 迭代获得内容的内容
	 * 
	 * @param regex
	 *            正则
	 * @param content
	 *            解析内容
	 * @param regexMap
	 * @return
	 */
	private List<String> getContent(String regex, String content,
			Map<String[], String> regexMap, String refRegex) {
		// Matches regex across content and stores the whole matches in contents, stopping when
		// regex is the target refRegex. Otherwise it descends into each child group, matching that
		// group's regex against the matches joined by newlines. contents ends as set by the last
		// call made, and the method returns the list only at the target level, null above it.
		contents = matchRegex(regex, content, 0);
		String rcontent = "";
		for (int i = 0; i < contents.size(); i++) {
			rcontent += contents.get(i) + "\n";
		}
		if (regex.equals(refRegex)) {
			return contents;
		}
		for (Map.Entry<String[], String> entry : regexMap.entrySet()) {
			if (entry.getValue().equals(regex)) {
				getContent(entry.getKey()[1], rcontent, regexMap, refRegex);
			}
		}
		return null;
	}

	/**
	 * 使用正则匹配
	 * 
	 * @param regex
	 *            正则表达式
	 * @param rcontent
	 *            匹配内容
	 * @param index
	 *            所需匹配元素的位置
	 * @return
	 */
	private List<String> matchRegex(String regex, String rcontent, int index) {
		// Collects the given group of every successive match, where index 0 is the whole match.
		// The PatternMatcherInput keeps its position after each match, so contains continues from
		// there instead of finding the first match again. A compile or matching error is printed
		// and the matches found so far are returned, never null.
		List<String> matchList = new ArrayList<String>();
		PatternCompiler compiler = new Perl5Compiler();
		PatternMatcher matcher = new Perl5Matcher();
		try {
			Pattern pattern = compiler.compile(regex);
			PatternMatcherInput input = new PatternMatcherInput(rcontent);
			while (matcher.contains(input, pattern)) {
				matchList.add(matcher.getMatch().group(index));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return matchList;
	}

	/**
	 * 处理参数
	 * 
	 * @return
	 */
	public Map<String, List<String>> setParam(Map<String, List<String>> params) {
		// Links caller values to process placeholders. Each input key of each process is reduced
		// to the text between ${ and }, which is compared with the keys of params, and a match
		// stores the values under the full key. Example: input ${vlan} with params vlan -> [10]
		// gives systemParam ${vlan} -> [10]. Input keys must contain ${ and }, and entries are
		// added here, never removed.
		if (inputParameterMap.size() != 0) {
			for (Map.Entry<String, Map<String, String>> entry : inputParameterMap
					.entrySet()) {
				Map<String, String> map = entry.getValue();
				for (Map.Entry<String, String> entry1 : map.entrySet()) {
					String key = entry1.getKey();
					if (params.size() != 0) {
						for (Map.Entry<String, List<String>> entry2 : params
								.entrySet()) {
							if (key.substring(key.indexOf("${") + 2,
									key.indexOf("}")).equals(entry2.getKey())) {
								systemParam.put(key, entry2.getValue());
							}
						}
					}
				}
			}
		}
		return systemParam;
	}

	/**
	 * 测试方法
	 * 
	 * @param args
	 */
	public static void main(String args[]) {

		// Only prints an empty line.
		System.out.println();
	}
}
