// Stand-in for Brigadier: the command tree, its builders and nodes (merged in Node), parsing and suggestions.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class CommandDispatcher<S> {

    public interface Command<S> { int run(CommandContext<S> context) throws CommandSyntaxException; }

    public interface ArgumentType { Object parse(String word) throws CommandSyntaxException; }

    public interface SuggestionProvider<S> {
        CompletableFuture<Suggestions> getSuggestions(CommandContext<S> context, SuggestionsBuilder builder);
    }

    /** A literal (type null) or an argument node, built in place. */
    public static class Node<S> {
        final String name;
        final ArgumentType type;
        Predicate<S> requirement = s -> true;
        Command<S> command;
        SuggestionProvider<S> suggestions;
        final Map<String, Node<S>> children = new LinkedHashMap<>();

        public Node(String name, ArgumentType type) {
            this.name = name;
            this.type = type;
        }

        public Node<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
        public Node<S> executes(Command<S> command) { this.command = command; return this; }
        public Node<S> suggests(SuggestionProvider<S> provider) { this.suggestions = provider; return this; }

        /** A child already there keeps its requirement and takes the new branches under it. */
        public Node<S> then(Node<S> child) {
            Node<S> old = children.putIfAbsent(child.name, child);
            if (old != null) {
                // An existing command is kept here, whereas Brigadier's addChild replaces it with
                // the new one.
                if (old.command == null) old.command = child.command;
                child.children.values().forEach(old::then);
            }
            return this;
        }

        /** The child matching the word for this source, its parsed value stored in args. */
        Node<S> child(String word, S source, Map<String, Object> args) throws CommandSyntaxException {
            CommandSyntaxException error = null;
            // The first child in insertion order that accepts the word wins; Brigadier prefers a
            // matching literal over arguments.
            for (Node<S> c : children.values()) {
                if (!c.requirement.test(source)) continue;
                if (c.type == null) {
                    if (c.name.equals(word)) return c;
                } else {
                    try {
                        args.put(c.name, c.type.parse(word));
                        return c;
                    } catch (CommandSyntaxException e) {
                        error = e;
                    }
                }
            }
            if (error != null) throw error;
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
    }

    private final Node<S> root = new Node<>("", null);

    public void register(Node<S> literal) {
        root.then(literal);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        Node<S> node = root;
        // Words are split on spaces, so no argument can span several words the way quoted or
        // greedy arguments can in Brigadier.
        for (String word : input.trim().split(" +")) node = node.child(word, source, args);
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.command.run(new CommandContext<>(source, args));
    }

    /** Candidates for the last, partly typed word of the input. */
    public List<String> getCompletionSuggestions(String input, S source) {
        String[] words = input.split(" ", -1);
        Map<String, Object> args = new HashMap<>();
        Node<S> node = root;
        List<String> result = new ArrayList<>();
        try {
            for (int i = 0; i < words.length - 1; i++) node = node.child(words[i], source, args);
        } catch (CommandSyntaxException e) {
            return result;
        }
        String last = words[words.length - 1];
        // Results stay in tree order and are not sorted, whereas Brigadier sorts merged
        // suggestions.
        for (Node<S> c : node.children.values()) {
            if (!c.requirement.test(source)) continue;
            if (c.type == null && c.name.startsWith(last)) result.add(c.name);
            if (c.suggestions != null) {
                result.addAll(c.suggestions.getSuggestions(new CommandContext<>(source, args), new SuggestionsBuilder(last)).join().getList());
            }
        }
        return result;
    }
}
