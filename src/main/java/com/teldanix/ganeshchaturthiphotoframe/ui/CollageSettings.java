package com.teldanix.ganeshchaturthiphotoframe.ui;

import com.teldanix.ganeshchaturthiphotoframe.listener.ItemListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ProjectType;

/**
 * Settings shared by the collage and its cells: the kind of project, and who hears the cells' events.
 */
public class CollageSettings {
    public static ProjectType projectType;
    public static ItemListener listener;
}
