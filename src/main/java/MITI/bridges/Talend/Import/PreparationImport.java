/*
 * Converts one data-preparation recipe into a lineage model: importPreparation builds a single
 * SQL-query transformation whose input table mirrors the dataset's columns and whose output
 * ("final") table starts as a one-to-one copy of them. Each recipe action then becomes its own
 * intermediate table, and its feature maps rewire, delete or insert columns of the final table.
 * The fields currentModel, query, finalTable and nextId carry this state between methods, so
 * importPreparation must run first. Action code outside the class, such as Lookup, also uses these
 * fields. Unsupported action names are collected in a static set shared by every instance.
 */
package MITI.bridges.Talend.Import;

import MITI.bridges.Talend.Import.client.IDataPreparationClient;
import MITI.bridges.Talend.Import.entity.Column;
import MITI.bridges.Talend.Import.entity.IDatasetMetadata;
import MITI.bridges.Talend.Import.entity.IPreparation;
import MITI.bridges.Talend.Import.entity.action.ActionDescriptor;
import MITI.bridges.Talend.Import.entity.action.BaseAction;
import MITI.bridges.Talend.Import.entity.action.BasicActionParameters;
import MITI.bridges.Talend.Import.entity.action.datablending.Lookup;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTalendDataPreparation.MBI_TALENDDP;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRType;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

public class PreparationImport {
	
	/**
	 * Accumulates action names across every import run in the process; printing the list below
	 * does not empty it.
	 */
	public static Set<String> unsupportedActionsFound = new HashSet<String>();
	
	public static void printUnsuppotedActionsProcessed(){
		if(unsupportedActionsFound.size()==0){
			return;
		}
		
		System.out.println("List of unsupported actions found");
		for(String aName : unsupportedActionsFound){
			System.out.println(aName);
		}
	}

	public static final String STORE_NAME = "DB";
	
	public static final String INPUT_TABLE_TYPE = "INPUT";
	public static final String OUTPUT_TABLE_TYPE = "OUTPUT";	
	
	/**
	 * Steps run in a fixed order: model metadata, input table, final table with its one-to-one
	 * maps, then actions in recipe order, then store-connection roles and type factorizing. Each
	 * action reads the final table as left by the earlier ones.
	 */
	public void importPreparation(IDataPreparationClient client,
			IPreparation inPreparation, MIRDiModel inModel) {
		// remember the model being filled
		currentModel = inModel;
		
		//Set Object if Model to reflect its from Talend
		MIRDiDesignContent inDesignPara = (MIRDiDesignContent) currentModel.getContent();
		inDesignPara.setExecutable(true);
		// The last modification date, as a string, serves as the model key.
		inDesignPara.setModelKey(inPreparation.getLastModificationDate().toString());

		inModel.setCreationTime(new MIRDate(inPreparation.getCreationDate()));
		inModel.setModificationTime(new MIRDate(inPreparation.getLastModificationDate()));
		inModel.setAuthor(inPreparation.getAuthorId());
		
		inDesignPara.setNativeId(inPreparation.getId());
		
		// ---------------------------------------
		// PART 1- IMPORT THE INPUT AND CONFIGURE
		// ---------------------------------------
		String path = "\\result";

		StringBuilder folderPath = new StringBuilder();
		// The result namespace receives the final table. The same folderPath builder is passed
		// again for the source namespace in the default branch.
		MIRConnectionNamespace resultFileSystem = MIRBridgeLib.getConnectionNamespace(currentModel, path, folderPath);

		query = new MIRSqlQuery();
		query.setName("Preparation");
		query.setNativeType("preparation");
		currentModel.addTransformation(query);

		//get reference to preparation dataset
		IDatasetMetadata dataset = client.getDatasetMetadata(inPreparation.getDataSetId());
		MIRConnectionDataPackage sourceFileSystem = null;
		if (dataset == null) {
			// With no dataset metadata, the model keeps only the empty query and gets no tables or
			// columns.
			return;
		}
		MIRQueryTable inputTable = null;
		String format = dataset.getFormatGuess();
		// The tcomp format gets a new store connection that is registered as source and
		// destination at once. Every other format, csv included, goes to a file namespace.
		switch(format){
		case "formatGuess#tcomp":
			MIRStoreConnection db = new MIRStoreConnection();
			db.setName(STORE_NAME);
			db.setStoreType((byte) 0);
			currentModel.addStoreConnection(db);
			currentModel.addSourceStoreConnection(db);
			currentModel.addDestinationStoreConnection(db);
			sourceFileSystem = new MIRConnectionPackage();
			db.addConnectionPackage((MIRConnectionPackage) sourceFileSystem);			
			break;
		case "formatGuess#csv":
		default:
			//TO DO need to get the real path to specific dataset instead of hard - code			
			path = "S:\\temp\\source.csv";
			sourceFileSystem = MIRBridgeLib.getConnectionNamespace(currentModel, path, folderPath);
			break;
		}

		inputTable = new MIRQueryTable();
		inputTable.setName(dataset.getName());
		inputTable.setNativeType(INPUT_TABLE_TYPE);
		query.addInputTransformationDataSet(inputTable);
		sourceFileSystem.addClassifier(inputTable);

		// the input table is described as a delimited file
		inputTable.addFlatFileDescriptor(new MIRDelimitedFileDescriptor());

		// -------------------------------------------------------------
		// PART 2. CREATE THE OUTPUT TABLE AND ADD CLASSIFIER MAP FROM INPUT to OUTPUT
		// -------------------------------------------------------------
		finalTable = new MIRQueryTable();
		finalTable.setName(inPreparation.getName() + " result");
		finalTable.setNativeType(OUTPUT_TABLE_TYPE);
		query.addOutputTransformationDataSet(finalTable);
		resultFileSystem.addClassifier(finalTable);

		// setting table type is CSV
		finalTable.addFlatFileDescriptor(new MIRDelimitedFileDescriptor());

		//add top-level classifier map for input - output with minimap
		MIRClassifierMap myCMap = new MIRClassifierMap();
		// This top-level map is later fetched again as finalTable.getDestinationOfClassifierMap(),
		// in addNewFinalFeature.
		query.addClassifierMap(myCMap);

		//add features from preparation dataset ( input and final)
		myCMap.addDestinationClassifier(finalTable);

		myCMap.addSourceClassifier(inputTable);
		// Positions are 1-based, and each output column copies its input column's position, so
		// three dataset columns give positions 1, 2, 3 in both tables.
		short position = 1;
		for (Column column : dataset.getColumns()) {
			//add query column to the input table
			MIRQueryColumn inputColumn = new MIRQueryColumn();

			inputColumn.setName(column.getName());
			inputColumn.setPosition(position++);
			inputColumn.setLineageOption(512);
			inputTable.addFeature(inputColumn);

			//add final column to output table
			MIRQueryColumn tempOutputcolumn;
			tempOutputcolumn = new MIRQueryColumn();

			tempOutputcolumn.setName(inputColumn.getName());
			tempOutputcolumn.setPosition(inputColumn.getPosition());
			tempOutputcolumn.setLineageOption(inputColumn.getLineageOptions());
			// Only the output column gets the dataset column id as its native id. Actions look
			// final columns up by this id through getFinalFeatureByNativeId.
			tempOutputcolumn.setNativeId(column.getId());
			finalTable.addFeature(tempOutputcolumn);
			MIRType type;
			//Note: As this is only information level no need to add the DataLength and DataPrecision at this moment
			type = importType(column.getType(), 0, 0, null);			
			if (type!= null){
			   inputColumn.addType(type);
		       tempOutputcolumn.addType(type);		
			}

			//add feature map with that column
			MIRFeatureMap fmap = new MIRFeatureMap();
			fmap.addSourceFeature(inputColumn);
			fmap.addDestinationFeature(tempOutputcolumn);

			myCMap.addFeatureMap(fmap);

		}
		// New columns get ids counting up from the column count: with 6 dataset columns, the first
		// inserted column gets "0006".
		nextId = finalTable.getFeatureCount(); // used for new generate feature

		// ------------------------------------------------------------------------------------
		// PART 4. Build the output table and the classifierMap from input table to output table
		// -----------------------------------------------------------------------------------
		//get each actions and convert to output table
		List<BaseAction> actions = inPreparation.getActions();
		for (int i = 0; i < actions.size(); i++) {
			BaseAction action = actions.get(i);
			try {
				//log warning if unknown action
				if (action.parameters.getClass() == BasicActionParameters.class) {
					if (!BaseAction.ignoredActions.contains(action.actionName)) {
						MBI_TALENDDP.WARNING_UNSUPPORTED_STEP_TYPE.log(action.actionName);
						unsupportedActionsFound.add(action.actionName);
					}

				}
				//add converted action to output table
				BLIB.DBG_DEBUG.log(String.format("Importing action #%d", i+1));
				MIRQueryTable actionTable = convertActionToDataset(action);	
				actionTable.setDescription(String.format("action #%d", i+1));
			} catch (Exception e) {
				MBI_TALENDDP.ERROR_ACTION_IMPORT_FAILED.log(action.getName(),e.getMessage());
				StringWriter writer = new StringWriter();
				e.printStackTrace(new PrintWriter(writer));
				BLIB.DBG_DEBUG.log(writer.toString());
			}
		}
		// The store connection above the result namespace becomes a destination. Every other
		// connection in the model is then marked as a source; when no such ancestor exists, all of
		// them are.
		MIRStoreConnection connection = getParentStoreConnection(resultFileSystem);
		if (connection != null){
			currentModel.addDestinationStoreConnection(connection);
		}
		for (MIRStoreConnection con: (SortedSet<MIRStoreConnection>) (SortedSet<?>) currentModel.getStoreConnections()){
			if (con != connection){
				currentModel.addSourceStoreConnection(con);
			}
		}
		
		MIRTypeLib.factorizeTypes(currentModel, true, true);
		

	}

	/**
	 * Walks up from the given package through its parents until one has element type 216,
	 * returning null if the root is passed first.
	 */
	private static MIRStoreConnection getParentStoreConnection(MIRConnectionDataPackage table) {
		//get store connection (element type 216)
		MIRObject parentObject = table.getParent();
		while (parentObject != null) {
			if (parentObject.getElementType() == 216) {
				break;
			}
			parentObject =  parentObject.getParent();
		}

        return (MIRStoreConnection)parentObject;
	}

	/**
	 * Set at the start of importPreparation and read by importType and getModel.
	 */
	MIRDiModel currentModel = null;
	public int nextId = 0;
	public MIRSqlQuery query = null;	// our initial transform
	public MIRQueryTable finalTable = null;

	@SuppressWarnings("unchecked")
	private MIRQueryTable convertActionToDataset(BaseAction action) {

		String actionOp = action.actionName;

		MBI_TALENDDP.INFO_IMPORTING_ACTION.log(actionOp);

		MIRQueryTable actionTable = createActionTable(actionOp);
		// This is the classifier map createActionTable attached with the action table as its
		// destination.
		MIRClassifierMap cm = actionTable.getDestinationOfClassifierMap();
		if (action.parameters instanceof Lookup) {
			return ((Lookup) action.parameters).convertToDataset(actionTable, this);
		}

		List<ActionDescriptor> actionsList = action.getActionDescriptorList(this);
		// load output table
		short pos = -1;
		for (Iterator<ActionDescriptor> it = actionsList.iterator(); it.hasNext();) {
			ActionDescriptor actionDescriptor = it.next();

			MIRFeature r = getFinalFeatureByNativeId(actionDescriptor.actionOnColumnId);
			// Descriptors naming a column no longer in the final table, for example one deleted by
			// an earlier action, are skipped.
			if (r == null) {
				continue;
			}
			// When no column name was given, the parameters and target name are format templates.
			// A target "%s_x" on column "city" becomes "city_x".
			if (actionDescriptor.getActionOnColumnName().isEmpty()) {
				actionDescriptor.setActionOnColumnName(r.getName());
				actionDescriptor.setOperationParameters(String.format(actionDescriptor.getOperationParameters(), r.getName()));
				actionDescriptor.setTgtColumnName(String.format(actionDescriptor.getTgtColumnName(), r.getName()));
			}

			MIRQueryColumn tableColumn = new MIRQueryColumn();
			tableColumn.setName(actionDescriptor.getTgtColumnName());
			actionTable.addFeature(tableColumn);

			MIRFeatureMap map = new MIRFeatureMap();
			map.addDestinationFeature(tableColumn);

			// The operation text records the action and its parameters, for example "split(city)".
			map.setOperation(String.format("%s(%s)", actionOp, actionDescriptor.getOperationParameters()));
			cm.addFeatureMap(map);

			if (r.getType() != null) {
				tableColumn.addType(r.getType());
			}

			for (String sourceColumnId : actionDescriptor.sourceColumnIds) {
				MIRFeature sourceR = getFinalFeatureByNativeId(sourceColumnId);
				// A source id is resolved to whatever currently feeds that final column: the input
				// column, or the table of an earlier action that updated it. An unknown id throws,
				// and the per-action handler in importPreparation catches it.
				MIRFeatureMap featureMap = sourceR.getDestinationOfFeatureMap();
				sourceR = (MIRFeature) featureMap.getSourceFeatures().first();

				map.addSourceFeature(sourceR);
				if (!cm.containsSourceClassifier(sourceR.getClassifier())){
					cm.addSourceClassifier(sourceR.getClassifier());
				}
			}

			switch (actionDescriptor.actionType) {
			// The final column keeps its id but takes the new name, and its source becomes this
			// action's column, so later actions chain from here.
			case UpdateSource:
				r.setName(actionDescriptor.getTgtColumnName());
				updateSourceOfFinalFeature(r, tableColumn);
				break;
			case Delete:
				MIRFeatureMap destinationOfFeatureMap = r.getDestinationOfFeatureMap();
				if (destinationOfFeatureMap != null) {
					destinationOfFeatureMap.delete();
				}
				// Columns after the deleted one move down: deleting position 3 of 5 turns
				// positions 4 and 5 into 3 and 4.
				finalTable.getFeatures().stream().filter(f -> f.getPosition() > r.getPosition()).forEach(newr -> {
					newr.setPosition((short) (newr.getPosition() - 1));
				});
				r.delete();
				break;
			case NewColumn:
				if (pos == -1) {
					pos = r.getPosition();
				}
				addNewFinalFeature(tableColumn, tableColumn.getName(), ++pos, actionDescriptor.tgtColumnType);
				break;
			}
		}
		return actionTable;
	}

	/**
	 * Public so that parameter classes can create action tables. It requires query to be built
	 * already.
	 */
	public MIRQueryTable createActionTable(String actionOp) {
		MIRQueryTable actionTable;
		actionTable = new MIRQueryTable();
		actionTable.setName(actionOp);
		actionTable.setNativeType(actionOp);

		MIRClassifierMap cm = new MIRClassifierMap();
		cm.addDestinationClassifier(actionTable);
		query.addClassifierMap(cm);
		query.addOutputTransformationDataSetUniqueName(actionTable);
		return actionTable;
	}

	public MIRFeature getFinalFeatureByNativeId(String nativeId) {
		// Returns any feature with that native id, or null when none matches.
		return finalTable.getFeatures().stream().filter(f -> f.getNativeId().equals(nativeId)).findAny().orElse(null);
	}

	/**
	 * Update the mapping between the final feature and data OP
	 */
	private void updateSourceOfFinalFeature(MIRFeature r, MIRFeature tableColumn) {
		MIRFeatureMap featureMap = r.getDestinationOfFeatureMap();
		if (featureMap != null) {
			featureMap.removeSourceFeatures();
			featureMap.addSourceFeature(tableColumn);

			MIRClassifierMap cm = featureMap.getClassifierMap();
			if (!cm.containsSourceClassifier(tableColumn.getClassifier())){
			    cm.addSourceClassifier(tableColumn.getClassifier());
			}
		}
	}

	public void addNewFinalFeature(MIRQueryColumn fromAction, String name, short pos, MIRType type) {
		MIRQueryColumn newFeature = new MIRQueryColumn();
		newFeature.setName(name);
		// Ids are zero-padded to four digits, so nextId 7 gives "0007".
		newFeature.setNativeId(String.format("%04d", nextId++));
		newFeature.setPosition(pos);
		newFeature.setLineageOption(512);
		if (type != null) {
			newFeature.addType(type);
		}

		// Shifting first frees the slot: inserting at 3 moves the columns at 3 and 4 to 4 and 5.
		finalTable.getFeatures().stream().filter(f -> f.getPosition() >= pos).forEach(r -> {
			r.setPosition((short) (r.getPosition() + 1));
		});

		finalTable.addFeatureUniqueName(newFeature);

		MIRFeatureMap map = new MIRFeatureMap();
		map.addSourceFeature(fromAction);
		map.addDestinationFeature(newFeature);

		// The new column is mapped from the action column inside the top-level input-to-output
		// classifier map.
		MIRClassifierMap cm = finalTable.getDestinationOfClassifierMap();
		cm.addFeatureMap(map);
		if (!cm.containsSourceClassifier(fromAction.getClassifier())){
		   cm.addSourceClassifier(fromAction.getClassifier());
		}
	}

	  /**
	   * Instance form used by the import code, resolving types against the model being filled with
	   * the converter from the main import class.
	   */
	  public MIRType importType(String typename, long length, long precision, String format) {
		  MIRDataTypeConverter converter = MIRTalendDataPreparationImport.getTypeConverter();
		  return importType(converter, getModel(), typename, 0, 0, "" );
	  }

	  public MIRDiModel getModel()  {
		  return currentModel;
	  }

	/**
	 * Adds the base type and the derived type for the given native type name to the model.
	 */
	public static MIRType importType(MIRDataTypeConverter converter, MIRModel model, String baseTypeName, long length, long precision,
			String description) {

		String dwTypeName = "";
		String searchTypeName = "";
		MIRDerivedType lastDerivedType = null;
		try {		
			
			// Unknown or missing native types are recorded as "undefined" and logged.
			dwTypeName = converter.getImportTypeName(baseTypeName);

			if (null == dwTypeName || dwTypeName.equals("undefined")) {
				// no known type: fall back to undefined
				dwTypeName = "undefined";
				MBI_TALENDDP.WARN_UNDEFINED_FEATURE_TYPE.log(baseTypeName);
			}

			searchTypeName = MIRBaseTypeList.getLogicalName(dwTypeName);

			dwTypeName = MIRBaseTypeList.getDataTypeName(searchTypeName);

			// get using matching search type name
			MIRBaseType baseType = new MIRBaseType();
			baseType.setName(searchTypeName);
			baseType.setDataType(dwTypeName);
			// A base type is added for every call. The derived type, when used, points to it as
			// its concrete type.
			model.addType(baseType);

			lastDerivedType = converter.getImportType(baseTypeName.trim(), (int) length, (int) precision, baseTypeName.trim());
			// A converter result named "undefined" returns the bare base type with no derived
			// type.
			if (lastDerivedType.getName().equalsIgnoreCase("undefined")) { //$NON-NLS-1$
				return baseType;
			} else if (lastDerivedType.getName().equalsIgnoreCase("undefined") && baseTypeName.contains("(")) { //$NON-NLS-1$  //$NON-NLS-2$
				String[] types = MIRBridgeLib.parseDataType(baseTypeName);
				if (types != null && types.length != 0) {
					String typeForLength = types[0];
					lastDerivedType = converter.getImportType(typeForLength.trim(), (int) length, (int) precision,
							typeForLength.trim());
				}
			}

			lastDerivedType.setPattern(description);

			lastDerivedType.addDerivedFromConcreteType(baseType);
			model.addType(lastDerivedType);			
			
		} catch (Exception ex) {
			// On any failure the type name is logged and the method returns whatever derived type
			// was assigned so far, which is null if the failure came before the converter call.
			MBI_TALENDDP.WARN_CAN_NOT_IMPORT_TYPE.log("",baseTypeName);
		}
		return lastDerivedType;
	}

}
