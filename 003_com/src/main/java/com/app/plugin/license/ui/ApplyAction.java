package com.app.plugin.license.ui;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ui.components.JBCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/** The chooser's apply button: hands on only the plug-ins whose boxes the user checked. */
final class ApplyAction implements ActionListener {
    private final PluginChooserPanel panel;
    private final List<IdeaPluginDescriptor> plugins;
    private final List<JBCheckBox> checkBoxes;

    ApplyAction(PluginChooserPanel panel, List<IdeaPluginDescriptor> plugins, List<JBCheckBox> checkBoxes) {
        this.panel = panel;
        this.plugins = plugins;
        this.checkBoxes = checkBoxes;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        List<IdeaPluginDescriptor> chosen = new ArrayList<>();
        for (int i = 0; i < plugins.size() && i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isSelected()) {
                chosen.add(plugins.get(i));
            }
        }
        if (!chosen.isEmpty()) {
            panel.callback.pluginsChosen(chosen);
        }
    }
}
