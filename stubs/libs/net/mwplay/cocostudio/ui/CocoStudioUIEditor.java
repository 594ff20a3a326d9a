// Stand-in for the Cocos Studio UI editor class (net.mwplay.cocostudio.ui); only a field type.
package net.mwplay.cocostudio.ui;

public class CocoStudioUIEditor {
}
